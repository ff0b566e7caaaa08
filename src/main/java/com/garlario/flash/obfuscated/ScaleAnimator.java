/*
 * Animates its view's scale with a float ValueAnimator from 0 to 1 over itemType milliseconds, on
 * a fast-out-slow-in curve. applyScaleByType chooses the X axis, the Y axis or both from
 * spanCount. Each new animator gets the flag listener and the update handler, while stop and reset
 * post FadeTransitionState runnables to the view instead of acting at once.
 */
package com.garlario.flash.obfuscated;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ScaleAnimator extends ViewAnimation {
    public int startValue;
    public int endValue;
    public final IntEvaluator intEvaluator = new IntEvaluator();

    public ScaleAnimator(View itemView, int duration, int type) {
        super(itemView, duration, type);
    }

    public static void applyScaleByType(ScaleAnimator animator, float fraction) {
        // After CommonUtils.decrement, 13 and 17 scale only X, 15 and 19 only Y, and 14, 16, 18
        // and 20 both axes. Any other value leaves the view unchanged.
        switch (CommonUtils.decrement(animator.spanCount)) {
            case 13:
            case 17:
                animator.itemView.setScaleX(fraction);
                return;
            case 14:
            case 16:
            case 18:
            case 20:
                animator.itemView.setScaleX(fraction);
                animator.itemView.setScaleY(fraction);
                return;
            case 15:
            case 19:
                animator.itemView.setScaleY(fraction);
                return;
            default:
                return;
        }
    }

    @Override // com.garlario.flash.obfuscated.ViewAnimation
    public void start() {
        // AnimatorFlagListener sets and clears started, so a call made during a run is ignored.
        if (started) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.removeAllListeners();
        animator.addListener(new AnimatorFlagListener(this, 0));
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 2));
        // itemType is used as the duration in milliseconds.
        animator.setDuration(itemType).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override // com.garlario.flash.obfuscated.ViewAnimation
    public void stop() {
        this.itemView.post(new FadeTransitionState(this, 1));
    }

    @Override // com.garlario.flash.obfuscated.ViewAnimation
    public void reset() {
        // The view is hidden at once, before the posted runnable runs on a later pass of the
        // view's message queue.
        this.itemView.setAlpha(0.0f);
        this.itemView.post(new FadeTransitionState(this, 0));
    }
}
