/*
 * Stand-in for PinchImageView (com.boycy815:pinchimageview, served by no reachable registry): an
 * image view that fits its image (the inner matrix) and lets the user pan, fling, pinch and
 * double-tap zoom it (the outer matrix). Built around the library's animators already in the
 * project: FlingAnimator and MatrixAnimator.
 */
package com.boycy815.pinchimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.garlario.flash.obfuscated.FlingAnimator;
import com.garlario.flash.obfuscated.MatrixAnimator;

public class PinchImageView extends ImageView {
    /** The user's pan and zoom, applied after the fit. */
    public final Matrix mOuterMatrix = new Matrix();
    private MatrixAnimator scaleAnimator;
    private FlingAnimator flingAnimator;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelAnimations();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                d(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingAnimator = new FlingAnimator(PinchImageView.this, velocityX / 60f, velocityY / 60f);
                flingAnimator.start();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTap(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                mOuterMatrix.getValues(values);
                float current = values[Matrix.MSCALE_X];
                float scale = Math.max(1f / current, Math.min(detector.getScaleFactor(), getMaxScale() / current));
                mOuterMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                b();
                return true;
            }
        });
    }

    /** The largest zoom of the outer matrix. */
    public float getMaxScale() {
        return 4f;
    }

    /** The zoom a double tap goes to from the current one: up to the maximum, then back to 1. */
    public float calculateNextScale(float innerScale, float outerScale) {
        float current = innerScale * outerScale;
        return current < getMaxScale() * innerScale ? getMaxScale() : 1f;
    }

    /** The matrix that fits the image into the view (centre inside). */
    public Matrix getInnerMatrix(Matrix matrix) {
        matrix.reset();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    public Matrix getOuterMatrix(Matrix matrix) {
        matrix.set(mOuterMatrix);
        return matrix;
    }

    /** Where the image is drawn now, in view coordinates; null without an image. */
    public RectF getImageBound(RectF bound) {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        bound.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = getInnerMatrix(new Matrix());
        m.postConcat(mOuterMatrix);
        m.mapRect(bound);
        return bound;
    }

    /** Animates the outer matrix to the given one. */
    public void outerMatrixTo(Matrix endMatrix, long duration) {
        cancelAnimations();
        scaleAnimator = new MatrixAnimator(this, new Matrix(mOuterMatrix), endMatrix, duration);
        scaleAnimator.start();
    }

    /** The outer matrix changed: redraw with it. */
    public void b() {
        invalidate();
    }

    /** Pans by (dx, dy) as far as the image reaches past the view's edges; whether it moved. */
    public boolean d(float dx, float dy) {
        RectF bound = getImageBound(new RectF());
        if (bound == null) {
            return false;
        }
        float x = bound.width() <= getWidth() ? 0 : Math.max(getWidth() - bound.right, Math.min(dx, -bound.left));
        float y = bound.height() <= getHeight() ? 0 : Math.max(getHeight() - bound.bottom, Math.min(dy, -bound.top));
        if (x == 0 && y == 0) {
            return false;
        }
        mOuterMatrix.postTranslate(x, y);
        b();
        return true;
    }

    private void doubleTap(float x, float y) {
        float[] inner = new float[9];
        float[] outer = new float[9];
        getInnerMatrix(new Matrix()).getValues(inner);
        mOuterMatrix.getValues(outer);
        float next = calculateNextScale(inner[Matrix.MSCALE_X], outer[Matrix.MSCALE_X]);
        Matrix end = new Matrix();
        if (next > 1f) {
            end.setScale(next, next, x, y);
        }
        outerMatrixTo(end, 200);
    }

    private void cancelAnimations() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (flingAnimator != null) {
            flingAnimator.cancel();
            flingAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix m = getInnerMatrix(new Matrix());
        m.postConcat(mOuterMatrix);
        setImageMatrix(m);
        super.onDraw(canvas);
    }
}
