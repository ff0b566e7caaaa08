/*
 * An animator on a PinchImageView that runs a fraction from 0 to 1 and listens to its own updates.
 * On each frame it rebuilds the view's outer matrix from the nine start and end values and asks
 * the view to redraw. The default duration is 200 ms.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.boycy815.pinchimageview.PinchImageView;

public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final PinchImageView view;
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final float[] currentValues = new float[9];

    public MatrixAnimator(PinchImageView view, Matrix startMatrix, Matrix endMatrix) {
        this(view, startMatrix, endMatrix, 200L);
    }

    public MatrixAnimator(PinchImageView view, Matrix startMatrix, Matrix endMatrix, long time) {
        super();
        this.view = view;
        // The animated value runs from 0 to 1 and is used as the ratio for every matrix entry.
        setFloatValues(0f, 1f);
        setDuration(time);
        addUpdateListener(this);
        // getValues copies the matrices into arrays here, so changing the passed Matrix objects
        // after construction does not change the animation.
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float ratio = (Float) valueAnimator.getAnimatedValue();
        // Interpolate every matrix value between the start and end matrices
        for (int i = 0; i < currentValues.length; i++) {
            currentValues[i] = CommonUtils.scaleFromOrigin(endValues[i], startValues[i], ratio, startValues[i]);
        }
        // The outer matrix is overwritten in full on every frame; b() is then called before
        // invalidate.
        view.mOuterMatrix.setValues(currentValues);
        view.b();
        view.invalidate();
    }

}
