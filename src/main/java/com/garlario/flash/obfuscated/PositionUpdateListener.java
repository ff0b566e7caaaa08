/*
 * Applies each animation frame to an InspirationFragment. Mode 0 moves target.indicator
 * horizontally to the animated float, and any other mode scrolls target.categoryScrollView to the
 * animated int x, with y held at 0.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final InspirationFragment target;

    public PositionUpdateListener(InspirationFragment inspirationFragment, int i) {
        this.mode = i;
        this.target = inspirationFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                InspirationFragment fragment = this.target;
                // Mode 0 needs an animator that produces Float values, such as one from
                // ValueAnimator.ofFloat. Any other type throws ClassCastException on the first
                // frame.
                Object animatedValue = valueAnimator.getAnimatedValue();
                fragment.indicator.setX(((Float) animatedValue).floatValue());
                return;
            default:
                InspirationFragment scrollFragment = this.target;
                // The other modes need Integer values, such as those from ValueAnimator.ofInt. The
                // scroll always targets y 0, so any vertical offset is reset.
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                scrollFragment.categoryScrollView.scrollTo(((Integer) animatedValue2).intValue(), 0);
                return;
        }
    }
}
