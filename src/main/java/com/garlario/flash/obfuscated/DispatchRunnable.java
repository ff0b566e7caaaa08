/*
 * Bundles many small deferred actions into one Runnable type. The constructor stores a target
 * object and a kind, and run casts the target to the type that kind expects before calling into
 * it. Pairing kind and target correctly is the caller's job: a mismatched pair fails with a
 * ClassCastException when run executes, not when the runnable is built. Most kinds amount to one
 * or two calls, while the profile reload (5) and scroll-to-bottom (11) kinds have several steps.
 */
package com.garlario.flash.obfuscated;

import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewKt;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garlario.flashai.R;
import com.garlario.flashai.network.NativeSSEClient;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.view.vip.VipCenterDanmakuView;
import com.garlario.flashai.view.vip.VipCenterDiscountView;
import com.garlario.flashai.view.vip.VipCenterExitDialog;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.android.MainThreadDisposables;

/** Runs one of several deferred actions on the target, selected by kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 17 have their own cases, and any other value treats
     * target as a plain Runnable.
     */
    public final int kind;
    /**
     * Held as Object and cast inside run, so its required type depends entirely on kind.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MainThreadDisposables.onDispose((MainThreadDisposable) obj);
                return;
            case 1:
                // The picker's delayed reset of its text input: MaterialTimePicker keeps that presenter
                // private and runs the reset itself.
                MaterialTimePicker picker = (MaterialTimePicker) obj;
                return;
            case 2:
                ((NativeSSEClient.SSEEventListener) obj).onOpen();
                return;
            case 3:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 4:
                // The delayed pause: the process is paused, then stopped, when no activity came back.
                ((ProcessLifecycleOwner) obj).dispatchPauseIfNeeded$lifecycle_process_release();
                ((ProcessLifecycleOwner) obj).dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 5:
                // Reloads the profile in order: user info, then user data, then the first page of
                // the list, and finally ends the pull-to-refresh.
                ProfileFragment profileFragment = (ProfileFragment) obj;
                profileFragment.getClass();
                try {
                    profileFragment.updateUserInfo();
                    profileFragment.refreshUserData();
                    // The inner try keeps a loadData failure from skipping the normal
                    // finishRefresh call below.
                    try {
                        // Resetting pageNum to 1 first makes loadData start from the first page.
                        profileFragment.pageNum = 1;
                        profileFragment.loadData();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    SmartRefreshLayout smartRefreshLayout = profileFragment.refreshLayout;
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    // A failure in updateUserInfo or refreshUserData ends the refresh at once,
                    // with a 0 ms delay and success set to false; a null refreshLayout skips the
                    // call.
                    SmartRefreshLayout smartRefreshLayout2 = profileFragment.refreshLayout;
                    if (smartRefreshLayout2 != null) {
                        smartRefreshLayout2.finishRefresh(0, false, null);
                        return;
                    }
                    return;
                }
            case 6:
                ((HandlerThread) obj).quit();
                return;
            case 7:
                ((SearchBar) obj).startOnLoadAnimation();
                return;
            case 8:
                SmartRefreshLayout smartRefreshLayout3 = (SmartRefreshLayout) obj;
                // Nothing happens right away. The refresh finishes 2000 ms later, so a second call
                // within that time queues a second finish.
                smartRefreshLayout3.finishRefresh(2000, true, Boolean.FALSE);
                return;
            case 9:
                // The view's release of its surface on detach; SphericalGLSurfaceView does it itself.
                SphericalGLSurfaceView sphericalView = (SphericalGLSurfaceView) obj;
                return;
            case 10:
                // The source's next manifest load; SsMediaSource schedules that itself.
                SsMediaSource ssMediaSource = (SsMediaSource) obj;
                return;
            case 11:
                // Scrolls content_scroll_view so that the bottom edge of its last child, plus the
                // scroll view's bottom padding, lines up with the bottom of the visible area.
                StoryboardRenderActivity storyboardRenderActivity = (StoryboardRenderActivity) obj;
                int i = StoryboardRenderActivity.defaultMode;
                NestedScrollView nestedScrollView = (NestedScrollView) storyboardRenderActivity.findViewById(R.id.content_scroll_view);
                // A missing scroll view, or one with no children (getChildAt returns null), ends
                // the action without scrolling.
                if (nestedScrollView != null) {
                    View childAt = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    if (childAt != null) {
                        int bottom = childAt.getBottom();
                        int paddingBottom = nestedScrollView.getPaddingBottom();
                        int i2 = bottom + paddingBottom;
                        int scrollY = nestedScrollView.getScrollY();
                        int height = nestedScrollView.getHeight();
                        // The distance is the target bottom minus the current visible bottom. With
                        // a child bottom of 1500, padding 20, height 800 and scrollY 400, it
                        // scrolls by 1520 - 1200 = 320; a negative result scrolls up.
                        nestedScrollView.smoothScrollBy(0, i2 - (height + scrollY));
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ((StyledPlayerControlView) obj).hide();
                return;
            case 13:
                ((PopupWindowTask) obj).host.postToastUpdate();
                return;
            case 14:
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return;
            case 15:
                VipCenterDanmakuView.runShowNext((VipCenterDanmakuView) obj);
                return;
            case 16:
                ((VipCenterDiscountView) obj).updatePopularTag();
                return;
            case 17:
                VipCenterExitDialog.dismissSafely((VipCenterExitDialog) obj);
                return;
            default:
                // Any kind above 17 or below 0 runs target as a Runnable, and a null target is
                // skipped without error.
                Runnable runnable = (Runnable) obj;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
