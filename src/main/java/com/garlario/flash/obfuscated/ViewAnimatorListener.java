/*
 * Animation-end listener whose type picks the target: types 0 and 1 both set the download view's
 * field a to 1 and call its static method a, and any other type settles a SmartRefreshLayout's
 * state.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import moe.codeest.enviews.ENDownloadView;

/**
 * Animator listener that either advances an ENDownloadView or settles a
 * SmartRefreshLayout's state once an animation ends.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Cast in onAnimationEnd to ENDownloadView or SmartRefreshLayout by type, so a view of the
     * other class throws ClassCastException.
     */
    public final View view;
    public final int type;

    public ViewAnimatorListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 0:
                ENDownloadView downloadView = (ENDownloadView) this.view;
                downloadView.a = 1;
                ENDownloadView.a(downloadView);
                break;
            case 1:
                ENDownloadView secondDownloadView = (ENDownloadView) this.view;
                secondDownloadView.a = 1;
                ENDownloadView.a(secondDownloadView);
                break;
            default:
                // Runs for a null animation or any nonzero duration; a zero-duration animation
                // ends without touching the layout.
                if (animation == null || animation.getDuration() != 0) {
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.view;
                    // bi is cleared before the state checks, so it is null on both the
                    // early-return and the fall-through path.
                    smartRefreshLayout.bi = null;
                    // When b is 0 and state aw is not None and has neither e nor d set, the layout
                    // moves to None through n and returns; otherwise aw is copied into the vice
                    // state when it differs from ax.
                    if (smartRefreshLayout.b == 0) {
                        RefreshState refreshStatus = smartRefreshLayout.aw;
                        RefreshState refreshState = RefreshState.None;
                        if (refreshStatus != refreshState && !refreshStatus.e && !refreshStatus.d) {
                            smartRefreshLayout.n(refreshState);
                            return;
                        }
                    }
                    RefreshState refreshStatus2 = smartRefreshLayout.aw;
                    if (refreshStatus2 != smartRefreshLayout.ax) {
                        smartRefreshLayout.setViceState(refreshStatus2);
                    }
                }
                break;
        }
    }
}
