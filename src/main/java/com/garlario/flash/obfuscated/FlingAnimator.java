/*
 * Drives a fling on a PinchImageView. On each animation frame it passes the current velocity to
 * the view's d method and then decays both components by 0.9. The animator cancels itself once d
 * returns false or the decayed speed falls below one.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

import com.boycy815.pinchimageview.PinchImageView;

public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PinchImageView imageView;
    public final float[] velocity;

    public FlingAnimator(PinchImageView pinchImageView, float f, float f2) {
        this.imageView = pinchImageView;
        setFloatValues(0.0f, 1.0f);
        // The duration is very long, so the stop check in onAnimationUpdate ends the fling rather
        // than the timer.
        setDuration(1000000L);
        addUpdateListener(this);
        this.velocity = new float[]{f, f2};
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float[] velocity = this.velocity;
        float vx = velocity[0];
        float vy = velocity[1];
        boolean moved = this.imageView.d(vx, vy);
        // With a start speed of 100, the speed after n frames is 100 times 0.9 to the n, which
        // drops below 1 after 44 frames.
        float decayedX = velocity[0] *= 0.9f;
        float decayedY = velocity[1] *= 0.9f;
        if (moved) {
            PinchMathPool pool = PinchMath.pool;
            float dx = 0.0f - decayedX;
            float dy = 0.0f - decayedY;
            // Keep flinging while the remaining speed is at least one unit.
            if (!((float) Math.sqrt(dy * dy + dx * dx) < 1.0f)) {
                return;
            }
        }
        valueAnimator.cancel();
    }
}
