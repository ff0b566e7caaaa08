/*
 * Runs a decaying velocity animation on a SmartRefreshLayout. The constructor sets a pull state
 * from the velocity's sign and schedules the first run 10 ms later through the layout's au. Each
 * run shrinks the velocity, adds velocity times elapsed seconds to offset, passes the total to m
 * and reschedules itself. Runs do nothing once bh no longer refers to this instance or aw.f is
 * true. When a step falls below 1 the animation ends: bh is cleared, a canceled state may be set,
 * and if |b| has reached |target| the layout's g is called toward target.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.view.animation.AnimationUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpringBackRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public int frame;
    public float offset;
    public float velocity;
    public final int target;
    public long lastTime;

    public SpringBackRunnable(SmartRefreshLayout smartRefreshLayout, float f, int target) {
        this.layout = smartRefreshLayout;
        this.frame = 0;
        this.offset = 0.0f;
        this.velocity = f;
        this.target = target;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        smartRefreshLayout.au.postDelayed(this, 10);
        ActivityActionListener activityActionListener = smartRefreshLayout.av;
        // A positive velocity sets PullDownToRefresh; zero or a negative velocity sets
        // PullUpToLoad.
        if (f > 0.0f) {
            activityActionListener.setState(RefreshState.PullDownToRefresh);
        } else {
            activityActionListener.setState(RefreshState.PullUpToLoad);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (smartRefreshLayout.bh == this && !smartRefreshLayout.aw.f) {
            // Damp the velocity harder once the spinner has reached the target.
            if (Math.abs(smartRefreshLayout.b) >= Math.abs(this.target)) {
                if (this.target != 0) {
                    // frame is incremented before use and the factor is raised to twice it, so the
                    // decay compounds. With 0.45, frame 1 multiplies by about 0.2025 and frame 2
                    // by about 0.041.
                    this.velocity = (float) (Math.pow(0.44999998807907104d, ++this.frame * 2) * this.velocity);
                } else {
                    // A zero target decays with 0.85 instead, gentler than the nonzero case.
                    this.velocity = (float) (Math.pow(0.8500000238418579d, ++this.frame * 2) * this.velocity);
                }
            } else {
                // Below the target the factor is 0.95, so two frames leave about 0.9025 × 0.8145 ≈
                // 0.735 of the starting velocity.
                this.velocity = (float) (Math.pow(0.949999988079071d, ++this.frame * 2) * this.velocity);
            }
            long jCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // Elapsed seconds since the previous step. For example, 16 ms gives 0.016, and a
            // velocity of 500 then yields a step of 8.
            float elapsedSeconds = (jCurrentAnimationTimeMillis - this.lastTime) * 1.0f / 1000.0f;
            float f = this.velocity * elapsedSeconds;
            // A step of magnitude 1 or more is applied and the runnable reposts itself; a smaller
            // step ends the animation. For example, a velocity of 50 over 10 ms gives 0.5 and
            // stops it.
            if (Math.abs(f) >= 1.0f) {
                this.lastTime = jCurrentAnimationTimeMillis;
                // offset accumulates across steps, so m receives the running total rather than the
                // change for this step.
                smartRefreshLayout.m(this.offset += f);
                smartRefreshLayout.au.postDelayed(this, 10);
                return;
            }
            RefreshState refreshState = smartRefreshLayout.ax;
            // ax.d together with ax.a selects PullDownCanceled, and ax.d together with ax.b
            // selects PullUpCanceled; in any other case the state is left as it is.
            if (refreshState.d && refreshState.a) {
                smartRefreshLayout.av.setState(RefreshState.PullDownCanceled);
            } else if (refreshState.d && refreshState.b) {
                smartRefreshLayout.av.setState(RefreshState.PullUpCanceled);
            }
            // Clearing bh makes any run of this instance still queued return at the check at the
            // top without effect.
            smartRefreshLayout.bh = null;
            if (Math.abs(smartRefreshLayout.b) >= Math.abs(this.target)) {
                // The duration is |b − target| divided by DensityUtil.density, clamped to 30..100
                // and multiplied by 10, giving 300 to 1000. For example, a gap of 120 at density 3
                // gives 40, so 400.
                int duration = Math.min(Math.max((int) (Math.abs(smartRefreshLayout.b - this.target) / DensityUtil.density), 30), 100) * 10;
                smartRefreshLayout.g(this.target, 0, smartRefreshLayout.z, duration);
            }
        }
    }
}
