/*
 * Fades an item view out while shrinking it to 95% scale, over a duration taken from itemType.
 * reset puts the view directly into that end state. Both stop and reset post a PivotRunnable to
 * the view's message queue instead of running it at once.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ScaleFadeOutAnimation extends ViewAnimation {

    public ScaleFadeOutAnimation(View view, int i, int i2) {
        super(view, i, i2);
    }

    @Override
    public final void start() {
        // While the started flag is set, calling start again does nothing.
        if (this.started) {
            return;
        }
        // setDuration takes milliseconds, so itemType must hold a duration: a value of 300 fades
        // the view over 300 ms.
        ViewPropertyAnimator duration = this.itemView.animate().scaleX(0.95f).scaleY(0.95f).alpha(0.0f).setDuration(this.itemType);
        duration.setInterpolator(new FastOutSlowInInterpolator());
        duration.setListener(new AnimatorFlagListener(this, 1));
        duration.start();
    }

    @Override
    public final void stop() {
        this.itemView.post(new PivotRunnable(this, 1));
    }

    @Override
    public final void reset() {
        // Jumps to the same end values the animation reaches: scale 0.95 on both axes and alpha 0.
        this.itemView.setScaleX(0.95f);
        this.itemView.setScaleY(0.95f);
        this.itemView.setAlpha(0.0f);
        this.itemView.post(new PivotRunnable(this, 0));
    }
}
