package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;

/**
 * Global layout listener shared by several screens; kind picks what runs after the first layout.
 * 0 (CreationDetailActivity, its root view as argument): after the first layout the view counts as
 * ready and the buttons are revealed once the content is ready too; the listener then removes itself.
 * Kind 1 shows the home update notice and kind 2 the home VIP guide, each once, after the view is
 * laid out.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public GlobalLayoutListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                CreationDetailActivity activity = (CreationDetailActivity) owner;
                ((View) argument).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.isViewReady = true;
                CreationDetailActivity.checkAndShowContent(activity);
                return;
            }
            case 1:
            case 2:
                HomeFragment fragment = (HomeFragment) owner;
                // Removed first, so the dialog is scheduled once however often layout runs.
                if (fragment.getView() != null) {
                    fragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                new Handler(Looper.getMainLooper()).post(new DispatchTask2(kind == 1 ? 13 : 14, this, argument));
                return;
            default:
                return;
        }
    }
}
