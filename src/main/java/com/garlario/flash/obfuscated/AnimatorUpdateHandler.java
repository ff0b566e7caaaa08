/*
 * Turns each ValueAnimator frame into view changes for one of three targets, chosen by the mode
 * given at construction. Mode 0 scrolls a SubmitFragment's scroll view to the animated integer.
 * Mode 1 fades and slides a ScaleAnimator's item view in through a FadeTransitionState. Any other
 * mode fades and slides a ScaleAnimator's view out. The target is cast without a check, so its
 * runtime type must match the mode.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimatorUpdateHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs an animator that produces Integer values, such as one from ofInt,
                // because this cast fails on a Float.
                int scroll = (Integer) valueAnimator.getAnimatedValue();
                SubmitFragment submitFragment = (SubmitFragment) this.target;
                submitFragment.nestedScrollView.scrollTo(0, scroll);
                return;
            case 1:
                float fraction = valueAnimator.getAnimatedFraction();
                FadeTransitionState fadeTransitionState = (FadeTransitionState) this.target;
                fadeTransitionState.scaleAnimator.itemView.setAlpha(fraction);
                ScaleAnimator scaleAnimator = fadeTransitionState.scaleAnimator;
                // The x scroll is evaluated from startValue toward 0 and the y scroll from
                // endValue toward 0, so the view settles unscrolled as its alpha reaches 1.
                scaleAnimator.itemView.scrollTo(scaleAnimator.intEvaluator.evaluate(fraction, Integer.valueOf(scaleAnimator.startValue), Integer.valueOf(0)), fadeTransitionState.scaleAnimator.intEvaluator.evaluate(fraction, Integer.valueOf(fadeTransitionState.scaleAnimator.endValue), Integer.valueOf(0)));
                ScaleAnimator scaleAnimator2 = fadeTransitionState.scaleAnimator;
                ScaleAnimator.applyScaleByType(scaleAnimator2, fraction);
                return;
            default:
                float fraction2 = valueAnimator.getAnimatedFraction();
                ScaleAnimator scaleAnimator3 = (ScaleAnimator) this.target;
                scaleAnimator3.itemView.setAlpha(1.0f - fraction2);
                // This is the reverse of mode 1. Alpha falls from 1 to 0 while the scroll moves
                // from 0 out to startValue and endValue, and the scale is applied with the
                // inverted fraction.
                scaleAnimator3.itemView.scrollTo(scaleAnimator3.intEvaluator.evaluate(fraction2, Integer.valueOf(0), Integer.valueOf(scaleAnimator3.startValue)), scaleAnimator3.intEvaluator.evaluate(fraction2, Integer.valueOf(0), Integer.valueOf(scaleAnimator3.endValue)));
                ScaleAnimator.applyScaleByType(scaleAnimator3, 1.0f - fraction2);
                return;
        }
    }
}
