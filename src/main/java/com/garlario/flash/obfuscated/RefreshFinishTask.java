/*
 * Two-stage task that ends a load-more cycle on a SmartRefreshLayout. The first run, with count 0,
 * settles the layout's states. When the layout is Loading with ar and as present, that run bumps
 * count, reposts itself after delay and switches to LoadFinish. The second run asks ar.onFinish
 * for a wait, feeds synthetic touch events to any drag in progress, and posts a DelayedReboundTask
 * with the computed offset and the noMoreData flag.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshFinishTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delay;
    public final boolean noMoreData;
    /**
     * Zero until the first run reposts the task; any nonzero value sends the next run straight to
     * the finish stage.
     */
    public int count;

    public RefreshFinishTask(SmartRefreshLayout smartRefreshLayout, int delay, boolean noMoreData) {
        this.layout = smartRefreshLayout;
        this.delay = delay;
        this.noMoreData = noMoreData;
        this.count = 0;
    }

    @Override
    public final void run() {
        if (this.count == 0) {
            // When aw is None and ax is Loading, only ax is reset to None and the normal finish
            // path is skipped.
            boolean viceLoading = this.layout.aw == RefreshState.None && this.layout.ax == RefreshState.Loading;
            SmartRefreshLayout smartRefreshLayout = this.layout;
            if (viceLoading) {
                smartRefreshLayout.ax = RefreshState.None;
            } else {
                ValueAnimator valueAnimator = smartRefreshLayout.bi;
                RefreshState refreshState = this.layout.aw;
                // A live animator in bi for a state passing these checks is cut to zero duration,
                // cancelled and dropped. The state then becomes None or PullUpCanceled depending
                // on whether av.g(0) is null.
                if (valueAnimator != null && (refreshState.d || refreshState == RefreshState.LoadReleased) && refreshState.b) {
                    this.layout.bi.setDuration(0L);
                    this.layout.bi.cancel();
                    this.layout.bi = null;
                    if (this.layout.av.g(0) == null) {
                        this.layout.n(RefreshState.None);
                    } else {
                        this.layout.n(RefreshState.PullUpCanceled);
                    }
                } else {
                    RefreshState refreshState2 = this.layout.aw;
                    RefreshState refreshState3 = RefreshState.Loading;
                    if (refreshState2 == refreshState3 && this.layout.ar != null && this.layout.as != null) {
                        this.count++;
                        this.layout.au.postDelayed(this, this.delay);
                        this.layout.n(RefreshState.LoadFinish);
                        // Returning here leaves noMoreData unhandled in this run; it is passed on
                        // to DelayedReboundTask in the second run instead.
                        return;
                    }
                }
            }
            if (this.noMoreData) {
                this.layout.p(true);
                return;
            }
            return;
        }
        int onFinish = this.layout.ar.onFinish(this.layout, true);
        // A wait of Integer.MAX_VALUE from onFinish stops the task with no rebound.
        if (onFinish < Integer.MAX_VALUE) {
            // Example: with b at -120, ah at 100 and every condition true, the subtracted part is
            // max(-120, -100) = -100, so offset is -20. When any condition fails, offset equals b.
            int offset = this.layout.b - ((this.noMoreData && this.layout.H && this.layout.b < 0 && this.layout.as.a()) ? Math.max(this.layout.b, -this.layout.ah) : 0);
            if (this.layout.n || this.layout.ab) {
                long currentTimeMillis = System.currentTimeMillis();
                if (this.layout.n) {
                    SmartRefreshLayout smartRefreshLayout2 = this.layout;
                    smartRefreshLayout2.i = smartRefreshLayout2.k;
                    this.layout.d = this.layout.b - offset;
                    this.layout.n = false;
                    int offsetY = this.layout.G ? offset : 0;
                    // After d is set to b - offset, a synthetic DOWN at k + offsetY + 2a and then
                    // a MOVE at k + offsetY are fed to the layout at column j.
                    SmartRefreshLayout.d(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN, this.layout.j, this.layout.k + offsetY + (this.layout.a * 2), 0));
                    SmartRefreshLayout.e(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_MOVE, this.layout.j, this.layout.k + offsetY, 0));
                }
                if (this.layout.ab) {
                    this.layout.aa = 0;
                    SmartRefreshLayout.f(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_UP, this.layout.j, this.layout.k, 0));
                    this.layout.ab = false;
                    this.layout.d = 0;
                }
            }
            // The rebound waits the onFinish delay only when b is negative; otherwise it is posted
            // with no delay.
            this.layout.au.postDelayed(new DelayedReboundTask(this, offset, this.noMoreData), this.layout.b < 0 ? onFinish : 0L);
        }
    }
}
