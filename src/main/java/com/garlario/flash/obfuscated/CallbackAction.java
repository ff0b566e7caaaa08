package com.garlario.flash.obfuscated;

import android.content.Intent;

import androidx.core.widget.NestedScrollView;

import com.garlario.flashai.model.series.SeriesCardItem;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.utils.UpdateDialogUtils;
import com.garlario.flashai.view.HomeScrollHidingTitleBarView;

/**
 * Callback shared by several screens; kind picks the behaviour and target is the object it acts on
 * (its type depends on kind). Each area adds its interface and its cases.
 */
public final class CallbackAction implements UpdateDialogUtils.OnUpdateDialogListener, SeriesCardCallback,
        NestedScrollView.OnScrollChangeListener {
    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonClick() {
        switch (kind) {
            case 11:
                // The home update notice's "later" button: the next home step runs.
                ((Runnable) target).run();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSeriesCardClick(SeriesCardItem item) {
        switch (kind) {
            case 12: {
                // A home series card opens its template detail.
                HomeFragment fragment = (HomeFragment) target;
                Intent intent = new Intent(fragment.requireContext(), TemplateExplorerActivity.class);
                intent.putExtra("template_id", item.getId());
                fragment.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 13:
                // The home scroll view drives the scroll-hiding title bar.
                ((HomeScrollHidingTitleBarView) target).forwardNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
            default:
                return;
        }
    }
}
