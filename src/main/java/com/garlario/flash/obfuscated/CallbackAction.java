package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.series.SeriesCardItem;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.interceptor.AuthInterceptor;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.UpdateDialogUtils;
import com.garlario.flashai.utils.upload.ImageUploader;
import com.garlario.flashai.view.AspectRatioSelector;
import com.garlario.flashai.view.CustomBottomNavigationView;
import com.garlario.flashai.view.HomeScrollHidingTitleBarView;
import com.garlario.flashai.view.StoryboardCardSelectorManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Callback shared by several screens; kind picks the behaviour and target is the object it acts on
 * (its type depends on kind). Each area adds its interface and its cases.
 * 2 (ComplaintActivity): the uploaded complaint image's url, kept for the submission and shown.
 * 5 (CreationFragment): the selection count of the manage mode, shown on the delete button.
 * 10 (FullscreenPlayerActivity): the player's lock. 19 (MainActivity): the bottom navigation.
 * 11 (a Runnable): the home update notice's "later" button runs the next home step.
 * 12 (HomeFragment): a home series card opens its template detail.
 * 13 (HomeScrollHidingTitleBarView): the home scroll view drives the scroll-hiding title bar.
 * 0 (AspectRatioSelector): the cached common/getSceneSize list. 22 (NetworkManager) and 27
 * (RetrofitClient): the signed-in user's token for the auth header.
 */
public final class CallbackAction implements CustomBottomNavigationView.OnItemSelectedListener, LockClickListener,
        ImageUploader.BackResult, StoryboardCardSelectorManager.OnSelectionChangedListener, AuthInterceptor.TokenProvider,
        UpdateDialogUtils.OnUpdateDialogListener, SeriesCardCallback, NestedScrollView.OnScrollChangeListener,
        NetRoomManager.FetchCallback {
    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(int position, int id) {
        switch (kind) {
            case 19: {
                // MainActivity's bottom navigation: switch the pager without animation; the
                // pager's MainPageChangeListener then updates the title bar.
                MainActivity activity = (MainActivity) target;
                activity.viewPager.setCurrentItem(position, false);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onClick(View view, boolean lock) {
        switch (kind) {
            case 10:
                // A locked player must not rotate.
                ((FullscreenPlayerActivity) target).orientationUtils.setEnable(!lock);
                break;
            default:
                break;
        }
    }

    @Override
    public void getUrl(String url) {
        if (this.kind == 2 && url != null && !url.isEmpty()) {
            ComplaintActivity activity = (ComplaintActivity) this.target;
            activity.runOnUiThread(() -> {
                activity.category = url;
                if (activity.uploadedImageContainer != null && activity.uploadedImageView != null) {
                    Glide.with(activity).load(activity.selectedImageUri).into(activity.uploadedImageView);
                    activity.uploadedImageContainer.setVisibility(View.VISIBLE);
                    activity.uploadImageContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onSelectionChanged(int selectedCount, int totalCount) {
        if (this.kind == 5) {
            CreationFragment fragment = (CreationFragment) this.target;
            if (fragment.btnDeleteFixed != null) {
                fragment.btnDeleteFixed.setText(selectedCount > 0 ? "删除(" + selectedCount + ")" : "删除");
            }
        }
    }

    @Override
    public void dataBack(String dataFromNet) {
        if (this.kind == 0) {
            AspectRatioSelector.handleLocalSceneSize((AspectRatioSelector) this.target, dataFromNet);
        }
    }

    @Override
    public String getAuthToken() {
        switch (kind) {
            case 22:
                // NetworkManager's AuthInterceptor: the signed-in user's token.
                return NetworkManager.getAuthToken((NetworkManager) target);
            case 27:
                // The upload client's AuthInterceptor: the token of its UserPreferences.
                return ((UserPreferences) target).getAuthToken();
            default:
                return null;
        }
    }

    @Override
    public void onButtonClick() {
        if (this.kind == 11) {
            ((Runnable) this.target).run();
        }
    }

    @Override
    public void onSeriesCardClick(SeriesCardItem item) {
        if (this.kind == 12) {
            HomeFragment fragment = (HomeFragment) this.target;
            Intent intent = new Intent(fragment.requireContext(), TemplateExplorerActivity.class);
            intent.putExtra("template_id", item.getId());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.kind == 13) {
            ((HomeScrollHidingTitleBarView) this.target).forwardNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
