/*
 * Draws a spinner of twelve rounded bars arranged around the centre of its bounds, each bar more
 * opaque than the last, and turns the whole figure in 30-degree jumps driven by an endlessly
 * repeating animator. start registers this drawable as the update listener and runs the animator.
 * Each update stores the snapped angle and invalidates, and draw rebuilds the bar path only when
 * the bounds size has changed.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class DotSpinnerDrawable extends SolidColorDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int angle = 0;
    public final ValueAnimator animator;
    public final Path path = new Path();
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    public DotSpinnerDrawable() {
        // Counting from 30 to 3600 over ten seconds yields ten full turns at constant speed, since
        // a null interpolator means linear timing, and the animation restarts forever.
        ValueAnimator animator = ValueAnimator.ofInt(30, 3600);
        this.animator = animator;
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // One unit is a twenty-second of the width but at least one pixel: at 44 px wide the unit
        // is 2, so the bar spans x 34 to 42 with round caps of radius 2 at both ends.
        float pixelUnit = Math.max(1.0f, width / 22.0f);
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            float cy = height / 2.0f;
            float cx = width - pixelUnit;
            path.addCircle(cx, cy, pixelUnit, Path.Direction.CW);
            path.addRect(width - pixelUnit * 5.0f, cy - pixelUnit, width - pixelUnit, cy + pixelUnit, Path.Direction.CW);
            path.addCircle(width - pixelUnit * 5.0f, cy, pixelUnit, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate((float) angle, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Bar i gets alpha (i + 5) * 17, so the first bar starts at 85 and each later bar adds
            // 17.
            paint.setAlpha((i + 5) * 17);
            // Rotations accumulate inside the saved canvas state, so bar i lands (i + 1) * 30
            // degrees past the current angle; restore then undoes all of them.
            canvas.rotate(30.0f, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // All listeners are removed, so a later start must add the update listener again,
            // which start does.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Snap the rotation to whole 30-degree steps
        angle = (value / 30) * 30;
        invalidateSelf();
    }
}
