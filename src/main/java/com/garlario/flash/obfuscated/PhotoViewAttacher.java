/*
 * Handles touch and layout events for a PhotoView, after installing itself as both listeners.
 * Placement on screen is baseMatrix, which fits the drawable to the view by scale type, followed
 * by suppMatrix, which holds the user's zoom and pan. getDrawMatrix joins the two into drawMatrix.
 * checkMatrixBounds then shifts suppMatrix so the result stays inside the view and records which
 * edges touch, and applyMatrix pushes the result to the view. Layout changes rebuild the base fit.
 * Touches feed the gesture detectors and, on release, head back toward minScale or maxScale when
 * the scale is outside them.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.lxj.xpopup.photoview.PhotoView;

public final class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public final PhotoView imageView;

    /**
     * Passed to the TouchGestureHandler created in the constructor.
     */
    public final ActivityActionListener scaleListener = new ActivityActionListener(this, 14);
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Fit of the drawable into the view's padded area, rebuilt by updateBaseMatrix.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Scratch output of getDrawMatrix, overwritten on every call, so a held reference goes stale
     * after the next call.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * User transform applied after baseMatrix; checkMatrixBounds adds its corrections here.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Reused for the drawable's mapped bounds so touch handling does not allocate a rectangle per
     * event.
     */
    public final RectF displayRect = new RectF();
    /**
     * Scratch array for Matrix.getValues in getScale.
     */
    public final float[] matrixValues = new float[9];
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public GestureDetector gestureDetector;
    public FlingRunnable flingRunnable;
    public View.OnClickListener clickListener;
    public boolean isScaling;
    public View.OnLongClickListener longClickListener;
    public TouchGestureHandler scaleDragDetector;

    public boolean isZoomable = true;

    /**
     * Set by updateBaseMatrix when FIT_CENTER meets a drawable proportionally taller than the
     * view; changes how onTouch classifies drags.
     */
    public boolean isVerticalScrollEnabled = false;

    public int zoomDuration = 200;
    public boolean isScaleAllowed;
    /**
     * A release outside minScale to maxScale posts a move back to the limit it passed.
     */
    public float minScale = 1.0f;
    public float midScale = 2.5f;
    public float maxScale = 4.0f;
    public float downX;
    public float downY;
    public boolean isVerticalDrag;
    public boolean isHorizontalDrag;
    /**
     * Recomputed after each event in onTouch: true only when no scale and no drag was in progress
     * before or after that event.
     */
    public boolean parentInterceptEnabled = false;
    /**
     * Edge state from checkMatrixBounds, the same for verticalEdge: 2 means the content fits, 0
     * its start edge is pinned, 1 its end edge is pinned, and -1 it overhangs both sides.
     */
    public int horizontalEdge = 2;
    public int verticalEdge = 2;
    /**
     * When false, onTouch returns false at once, and resetMatrix clears only suppMatrix instead of
     * refitting.
     */
    public boolean isEnabledFlag = true;

    public PhotoViewAttacher(PhotoView photoView) {
        this.imageView = photoView;
        photoView.setOnTouchListener(this);
        photoView.addOnLayoutChangeListener(this);
        // In the layout editor no detectors are built, which is why onTouch null-checks them.
        if (photoView.isInEditMode()) {
            return;
        }
        this.scaleDragDetector = new TouchGestureHandler(photoView.getContext(), this.scaleListener);
        this.gestureDetector = new GestureDetector(photoView.getContext(), new PhotoGestureListener(this, 0));
        this.gestureDetector.setOnDoubleTapListener(new PhotoViewTapListener(this));
    }

    public final void applyMatrix() {
        ImageView imageView = this.imageView;
        // Without a drawable there is nothing to bound, so the view's matrix is left unchanged.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Maps the drawable's intrinsic bounds through the draw matrix, works out the shift that keeps
     * them inside the padded view, adds that shift to suppMatrix and updates both edge fields. It
     * returns false, changing nothing, when there is no drawable.
     */
    public final boolean checkMatrixBounds() {
        Matrix drawMatrix = getDrawMatrix();
        Drawable drawable = this.imageView.getDrawable();
        float deltaX = 0.0f;
        RectF rect;
        if (drawable != null) {
            rect = this.displayRect;
            rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        } else {
            rect = null;
        }
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        View view = this.imageView;
        float viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float deltaY;
        // Content no taller than the view is aligned by scale type. Example: view height 1000,
        // content height 600 at top 100 under FIT_CENTER gives deltaY (1000-600)/2-100 = 100,
        // moving the top to 200.
        if (height <= viewHeight && rect.top >= 0.0f) {
            switch (this.scaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2.0f - rect.top;
                    break;
            }
            this.verticalEdge = 2;
        } else if (rect.top >= 0.0f) {
            this.verticalEdge = 0;
            deltaY = -rect.top;
        } else if (rect.bottom <= viewHeight) {
            this.verticalEdge = 1;
            deltaY = viewHeight - rect.bottom;
        } else {
            this.verticalEdge = -1;
            deltaY = 0.0f;
        }
        float viewWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
        if (width <= viewWidth && rect.left >= 0.0f) {
            switch (this.scaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2.0f - rect.left;
                    break;
            }
            this.horizontalEdge = 2;
        } else if (rect.left >= 0.0f) {
            this.horizontalEdge = 0;
            deltaX = -rect.left;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            this.horizontalEdge = 1;
        } else {
            this.horizontalEdge = -1;
        }
        // applyMatrix depends on this step coming first: it rebuilds the draw matrix only after
        // these corrections are in suppMatrix.
        this.suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Returns the shared drawMatrix, rebuilt as baseMatrix followed by suppMatrix.
     */
    public final Matrix getDrawMatrix() {
        Matrix matrix = this.drawMatrix;
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.suppMatrix);
        return matrix;
    }

    /**
     * Measures user zoom only, from suppMatrix, as the length of its first column, the square root
     * of scaleX squared plus skewY squared, which stays right under rotation; a plain scale of 2
     * gives the square root of 4 plus 0, which is 2.
     */
    public final float getScale() {
        Matrix matrix = this.suppMatrix;
        float[] values = this.matrixValues;
        matrix.getValues(values);
        float scaleX = (float) Math.pow(values[0], 2.0d);
        matrix.getValues(values);
        return (float) Math.sqrt(scaleX + (float) Math.pow(values[3], 2.0d));
    }

    /**
     * Sets an absolute zoom f about the focus point (f2, f3). With z true it posts a
     * ParentTouchRunnable carrying the current scale, the target and the focus; otherwise it
     * applies the zoom at once.
     */
    public final void zoomTo(float f, float f2, float f3, boolean z) {
        if (z) {
            this.imageView.post(new ParentTouchRunnable(this, getScale(), f, f2, f3));
        } else {
            // setScale replaces the whole user transform, so any earlier pan is dropped before
            // bounds are applied.
            this.suppMatrix.setScale(f, f, f2, f3);
            applyMatrix();
        }
    }

    public final void resetMatrix() {
        // When enabled, updateBaseMatrix both refits the base and resets suppMatrix.
        if (this.isEnabledFlag) {
            updateBaseMatrix(this.imageView.getDrawable());
            return;
        }
        Matrix matrix = this.suppMatrix;
        matrix.reset();
        matrix.postRotate(0.0f);
        applyMatrix();
        Matrix drawMatrix = getDrawMatrix();
        this.imageView.setImageMatrix(drawMatrix);
        checkMatrixBounds();
    }

    /**
     * Fits the drawable into the padded view by scaleType, then resets the user transform and
     * applies bounds; a null drawable leaves everything unchanged.
     */
    public final void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageView imageView = this.imageView;
        // Padding is subtracted so that the fit targets the content area.
        float width = (float) (imageView.getWidth() - imageView.getPaddingStart() - imageView.getPaddingEnd());
        float height = (float) (imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Matrix matrix = this.baseMatrix;
        matrix.reset();
        float drawableWidth = intrinsicWidth;
        // Example: a 1080 by 1920 content area and a 540 by 960 drawable give widthScale and
        // heightScale of 2.0 each.
        float widthScale = width / drawableWidth;
        float drawableHeight = intrinsicHeight;
        float heightScale = height / drawableHeight;
        ImageView.ScaleType scaleType = this.scaleType;
        if (scaleType == ImageView.ScaleType.CENTER) {
            matrix.postTranslate((width - drawableWidth) / 2.0f, (height - drawableHeight) / 2.0f);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP takes the larger factor so the view is covered; CENTER_INSIDE below
            // takes the smaller one, capped at 1, so the drawable is never enlarged.
            float scale = Math.max(widthScale, heightScale);
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - drawableWidth * scale) / 2.0f, (height - drawableHeight * scale) / 2.0f);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - drawableWidth * scale) / 2.0f, (height - drawableHeight * scale) / 2.0f);
        } else {
            RectF srcRect = new RectF(0.0f, 0.0f, drawableWidth, drawableHeight);
            RectF dstRect = new RectF(0.0f, 0.0f, width, height);
            if (((int) 0.0f) % 180 != 0) {
                srcRect = new RectF(0.0f, 0.0f, drawableHeight, drawableWidth);
            }
            switch (this.scaleType) {
                case FIT_CENTER:
                    // a drawable taller than the view is fitted to the view's width and scrolls vertically
                    if (drawableHeight * 1.0f / drawableWidth > height * 1.0f / width) {
                        this.isVerticalScrollEnabled = true;
                        // Example: a 1000 by 4000 drawable in a 1000 by 2000 view has a height
                        // ratio of 4 against 2, so it is mapped with widthScale 1 onto a 1000 by
                        // 4000 target aligned to the top.
                        matrix.setRectToRect(srcRect, new RectF(0.0f, 0.0f, width, drawableHeight * widthScale), Matrix.ScaleToFit.START);
                        break;
                    }
                    this.isVerticalScrollEnabled = false;
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
                    break;
                // Any other scale type leaves baseMatrix as the identity set by reset above.
                default:
                    break;
            }
        }
        Matrix supp = this.suppMatrix;
        // Every base refit discards the user's zoom and pan, including refits caused by layout
        // changes.
        supp.reset();
        supp.postRotate(0.0f);
        applyMatrix();
        Matrix drawMatrix = getDrawMatrix();
        this.imageView.setImageMatrix(drawMatrix);
        checkMatrixBounds();
    }

    @Override  // android.view.View$OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Per the listener contract, i to i4 are the new left, top, right and bottom and i5 to i8
        // the old ones; only a real change refits, and a refit also resets the zoom.
        if (i == i5 && i2 == i6 && i3 == i7 && i4 == i8) {
            return;
        }
        updateBaseMatrix(this.imageView.getDrawable());
    }

    @Override  // android.view.View$OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A disabled view, or one without a drawable, returns false so the event passes on.
        if (this.isEnabledFlag && ((ImageView) view).getDrawable() != null) {
            boolean handled = false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    // A new touch stops any running fling and asks ancestors not to intercept the
                    // rest of the gesture.
                    ViewParent viewParent = view.getParent();
                    FlingRunnable flingRunnable = this.flingRunnable;
                    if (flingRunnable != null) {
                        flingRunnable.scroller.forceFinished(true);
                        this.flingRunnable = null;
                    }
                    if (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.isScaling = false;
                    RectF rect = null;
                    // On release, a scale below minScale or above maxScale posts a
                    // ParentTouchRunnable toward that limit around the drawable's displayed
                    // center; for example, scale 0.8 with minScale 1 heads back to 1.
                    if (getScale() < this.minScale) {
                        // Bounds are corrected first so that the center is taken from the
                        // corrected position.
                        checkMatrixBounds();
                        Matrix drawMatrix = getDrawMatrix();
                        Drawable drawable = this.imageView.getDrawable();
                        if (drawable != null) {
                            this.displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawMatrix.mapRect(this.displayRect);
                            rect = this.displayRect;
                        }
                        if (rect != null) {
                            view.post(new ParentTouchRunnable(this, getScale(), this.minScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    } else if (getScale() > this.maxScale) {
                        checkMatrixBounds();
                        Matrix drawMatrix = getDrawMatrix();
                        Drawable drawable = this.imageView.getDrawable();
                        if (drawable != null) {
                            this.displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawMatrix.mapRect(this.displayRect);
                            rect = this.displayRect;
                        }
                        if (rect != null) {
                            view.post(new ParentTouchRunnable(this, getScale(), this.maxScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = Math.abs(motionEvent.getX() - this.downX);
                    float deltaY = Math.abs(motionEvent.getY() - this.downY);
                    if (this.isVerticalScrollEnabled) {
                        // With vertical scrolling, a drag is vertical when y moved more than x,
                        // and horizontal only when x moved more than twice y. Example: dx 30 with
                        // dy 10 is horizontal, while dx 15 with dy 10 is neither.
                        this.isVerticalDrag = deltaY > deltaX;
                        this.isHorizontalDrag = deltaX > deltaY * 2.0f;
                    } else {
                        // Without it, both flags stay false at a scale of exactly 1.0.
                        this.isVerticalDrag = getScale() != 1.0f && deltaY > deltaX;
                        this.isHorizontalDrag = getScale() != 1.0f && deltaX > 2.0f * deltaY;
                    }
                    break;
                default:
                    break;
            }
            TouchGestureHandler scaleDragDetector = this.scaleDragDetector;
            if (scaleDragDetector != null) {
                ScaleGestureDetector scaleDetector = scaleDragDetector.scaleDetector;
                // Captured before the event so that parentInterceptEnabled can tell gestures that
                // start or end on this event.
                boolean wasScaling = scaleDetector.isInProgress();
                boolean wasDragging = scaleDragDetector.isDragging;
                try {
                    // The scale detector is fed directly only when more than one pointer is down.
                    if (motionEvent.getPointerCount() > 1) {
                        scaleDetector.onTouchEvent(motionEvent);
                    }
                    scaleDragDetector.onTouchEvent(motionEvent);
                } catch (IllegalArgumentException ignored) {
                    // invalid pointer data is dropped
                }
                this.parentInterceptEnabled = !wasScaling && !scaleDetector.isInProgress() && !wasDragging && !scaleDragDetector.isDragging;
                // Whenever a scaleDragDetector exists, the event counts as handled.
                handled = true;
            }
            GestureDetector gestureDetector = this.gestureDetector;
            // Every event also goes to the tap detector, and its true result returns at once.
            if (gestureDetector != null && gestureDetector.onTouchEvent(motionEvent)) {
                return true;
            }
            return handled;
        }
        return false;
    }
}
