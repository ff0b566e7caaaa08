/*
 * One animator end listener with three behaviours chosen by type: 0 and 1 treat target as a
 * SmartRefreshLayout, and any other type treats it as a RefreshFinishTask and uses its layout.
 * Each branch acts only when the animation is null or its duration is nonzero, so a zero-length
 * animation ends with no state change.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {

    public final int type;
    public final Object target;
    public final boolean shouldNotify;

    public RefreshAnimatorListener(int type, Object target, boolean shouldNotify) {
        super();
        this.type = type;
        this.target = target;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0: {
                if (animation == null || animation.getDuration() != 0L) {
                    ((SmartRefreshLayout) target).setStateDirectLoading(shouldNotify);
                }
                break;
            }
            case 1: {
                if (animation == null || animation.getDuration() != 0L) {
                    SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) target);
                    // The current time is stored in ay before the state moves to Refreshing.
                    refreshLayout.ay = System.currentTimeMillis();
                    refreshLayout.n(RefreshState.Refreshing);
                    ResultListener resultListener = refreshLayout.W;
                    // shouldNotify matters only when a result listener exists; without one,
                    // i(3000, true, FALSE) is called whatever the flag.
                    if (resultListener != null) {
                        if (shouldNotify) {
                            resultListener.onRefresh(refreshLayout);
                        }
                    } else {
                        refreshLayout.i(3000, true, Boolean.FALSE);
                    }
                    AnimatorCallback animatorCallback = refreshLayout.aq;
                    if (animatorCallback != null) {
                        float f = refreshLayout.al;
                        // Values below 10 are a rate relative to the height, others are absolute
                        int offset = (int) (f < 10.0F ? f * refreshLayout.af : f);
                        animatorCallback.onStartAnimator(refreshLayout, refreshLayout.af, offset);
                    }
                }
                break;
            }
            default: {
                if (animation == null || animation.getDuration() != 0L) {
                    SmartRefreshLayout refreshLayout = ((RefreshFinishTask) target).layout;
                    // bb is cleared in every case, while p(true) runs only when shouldNotify is
                    // set.
                    refreshLayout.bb = false;
                    if (shouldNotify) {
                        refreshLayout.p(true);
                    }
                    RefreshState refreshState = refreshLayout.aw;
                    // Only LoadFinish is reset to None; any other state is left as it is.
                    if (refreshState == RefreshState.LoadFinish) {
                        refreshLayout.n(RefreshState.None);
                    }
                }
                break;
            }
        }
    }

}
