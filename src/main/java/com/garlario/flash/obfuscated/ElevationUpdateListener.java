/*
 * Forwards each frame of a ValueAnimator to one of two static AppBarLayout helpers, passing the
 * layout and shape drawable captured at construction. The mode selects a for 0 and b for anything
 * else.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ElevationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AppBarLayout layout;
    public final MaterialShapeDrawable shapeDrawable;

    public ElevationUpdateListener(AppBarLayout appBarLayout, MaterialShapeDrawable materialShapeDrawable, int i) {
        this.mode = i;
        this.layout = appBarLayout;
        this.shapeDrawable = materialShapeDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 picks a; every other value, negatives included, falls through to b.
        switch (this.mode) {
            case 0:
                AppBarLayout.a(this.layout, this.shapeDrawable, valueAnimator);
                break;
            default:
                AppBarLayout.b(this.layout, this.shapeDrawable, valueAnimator);
                break;
        }
    }
}
