package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Posted by ScaleAnimator to run after the current frame. Mode 0 (from reset) puts the view in the
 * state the fade in starts from: scrolled to startValue/endValue and scaled to 0. Any other mode
 * (from stop) runs the fade in through AnimatorUpdateHandler mode 1.
 */
public final class FadeTransitionState implements Runnable {
    public final ScaleAnimator scaleAnimator;
    public final int mode;

    public FadeTransitionState(ScaleAnimator scaleAnimator, int mode) {
        this.scaleAnimator = scaleAnimator;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.scaleAnimator.itemView.scrollTo(this.scaleAnimator.startValue, this.scaleAnimator.endValue);
                ScaleAnimator.applyScaleByType(this.scaleAnimator, 0.0f);
                return;
            default:
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
                // itemType is used as the duration in milliseconds, as in ScaleAnimator.start.
                animator.setDuration(this.scaleAnimator.itemType).setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
                return;
        }
    }
}
