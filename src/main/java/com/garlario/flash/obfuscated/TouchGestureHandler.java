/*
 * Tracks single-pointer drags and flings for a zoomable image view and applies the results to the
 * PhotoViewAttacher held as the listener's target. Across calls, onTouchEvent keeps the last touch
 * position, the active pointer id and that pointer's index. A down event resets this state and
 * starts a VelocityTracker. Moves past the touch slop pan the attacher's supplementary matrix and
 * decide whether the parent may intercept touches. An up event after a drag starts a fling when
 * the speed reaches the minimum fling velocity.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
    /**
     * Created on ACTION_DOWN, then recycled and set to null on ACTION_UP or ACTION_CANCEL. It is
     * null between gestures, which is why every use checks for null first.
     */
    public VelocityTracker velocityTracker;
    /**
     * Becomes true once a move covers at least touchSlop from the last recorded point, and stays
     * true until the next ACTION_DOWN.
     */
    public boolean isDragging;
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is tracked. It is set on down and cleared on up or cancel.
     */
    public int activePointerId = -1;
    /**
     * Recomputed at the end of every onTouchEvent call, so while an event is being handled it
     * still holds the index found in the previous event.
     */
    public int activePointerIndex = 0;
    public final float minFlingVelocity;
    public final float touchSlop;
    public final ActivityActionListener listener;
    public final ScaleGestureDetector scaleDetector;

    public TouchGestureHandler(Context context, ActivityActionListener listener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration, scaled for the display density. The fling
        // velocity is in pixels per second.
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.listener = listener;
        ZoomGestureListener zoomGestureListener = new ZoomGestureListener(this);
        this.scaleDetector = new ScaleGestureDetector(context, zoomGestureListener);
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        // The mask drops the pointer-index bits.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The first pointer down becomes the one tracked for the gesture.
                this.activePointerId = motionEvent.getPointerId(0);
                VelocityTracker tracker = VelocityTracker.obtain();
                this.velocityTracker = tracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                }
                float x;
                try {
                    // If the index left over from the previous event is -1 or out of range for
                    // this event, getX throws and the primary pointer's coordinate is used
                    // instead.
                    x = motionEvent.getX(this.activePointerIndex);
                } catch (Exception unused) {
                    x = motionEvent.getX();
                }
                this.lastX = x;
                float y;
                try {
                    y = motionEvent.getY(this.activePointerIndex);
                } catch (Exception unused2) {
                    y = motionEvent.getY();
                }
                this.lastY = y;
                // A new gesture stays a tap candidate until the slop is exceeded.
                this.isDragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.activePointerId = -1;
                // Only a drag can end in a fling. A tap, or a gesture with no tracker, just
                // releases the tracker below.
                if (this.isDragging && this.velocityTracker != null) {
                    float x;
                    try {
                        x = motionEvent.getX(this.activePointerIndex);
                    } catch (Exception unused3) {
                        x = motionEvent.getX();
                    }
                    this.lastX = x;
                    float y;
                    try {
                        y = motionEvent.getY(this.activePointerIndex);
                    } catch (Exception unused4) {
                        y = motionEvent.getY();
                    }
                    this.lastY = y;
                    this.velocityTracker.addMovement(motionEvent);
                    // A unit of 1000 ms gives pixels per second, the same unit as
                    // minFlingVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // The faster axis decides. For velocities (-300, 1200) and a minimum of 150,
                    // max(300, 1200) = 1200 qualifies.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        PhotoViewAttacher photoViewAttacher = (PhotoViewAttacher) this.listener.target;
                        // Each fling creates a new FlingRunnable that replaces the one stored on
                        // the attacher.
                        FlingRunnable flingRunnable = new FlingRunnable(photoViewAttacher, photoViewAttacher.imageView.getContext());
                        photoViewAttacher.flingRunnable = flingRunnable;
                        View imageView = photoViewAttacher.imageView;
                        int width = (imageView.getWidth() - imageView.getPaddingStart()) - imageView.getPaddingEnd();
                        int height = (imageView.getHeight() - imageView.getPaddingTop()) - imageView.getPaddingBottom();
                        // The velocities are negated because the scroller works in scroll offsets
                        // (-bounds.left, -bounds.top), which move opposite to the finger.
                        int velocityX = (int) (-xVelocity);
                        int velocityY = (int) (-yVelocity);
                        photoViewAttacher.checkMatrixBounds();
                        Matrix drawMatrix = photoViewAttacher.getDrawMatrix();
                        Drawable drawable = photoViewAttacher.imageView.getDrawable();
                        // Maps the drawable's bounds through the current draw matrix
                        RectF bounds;
                        // With no drawable the bounds stay null and no scroller fling is set up,
                        // but the runnable is still posted below.
                        if (drawable != null) {
                            bounds = photoViewAttacher.displayRect;
                            bounds.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawMatrix.mapRect(bounds);
                        } else {
                            bounds = null;
                        }
                        if (bounds != null) {
                            // startX is how far the image's left edge sits to the left of the
                            // view. For example, bounds.left = -120 gives startX 120.
                            int startX = Math.round(-bounds.left);
                            float viewWidth = width;
                            int maxX;
                            int minX;
                            // When the image is wider than the view, the range runs from 0 to the
                            // overflow: an 800 px image in a 500 px view gives maxX 300. Otherwise
                            // min and max both equal startX, which locks that axis.
                            if (viewWidth < bounds.width()) {
                                maxX = Math.round(bounds.width() - viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-bounds.top);
                            float viewHeight = height;
                            int maxY;
                            int minY;
                            // The same rule applies vertically, using the image height against the
                            // view height.
                            if (viewHeight < bounds.height()) {
                                maxY = Math.round(bounds.height() - viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.lastX = startX;
                            flingRunnable.lastY = startY;
                            // When both axes already sit at their maximum, for example an image
                            // smaller than the view in both directions, the scroller is not
                            // started.
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        // Posted whenever the speed qualified, even if the scroller fling was
                        // skipped or the bounds were null.
                        imageView.post(photoViewAttacher.flingRunnable);
                    }
                }
                // The tracker is released on every up event, whether or not it was a drag.
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x;
                try {
                    x = motionEvent.getX(this.activePointerIndex);
                } catch (Exception unused5) {
                    x = motionEvent.getX();
                }
                float y;
                try {
                    y = motionEvent.getY(this.activePointerIndex);
                } catch (Exception unused6) {
                    y = motionEvent.getY();
                }
                // lastX and lastY only advance while dragging, so before the slop is passed this
                // delta measures from the down position and accumulates.
                float f3 = x - this.lastX;
                float f4 = y - this.lastY;
                if (!this.isDragging) {
                    // Uses Euclidean distance. A move of (3, 4) px covers 5 px, which starts a
                    // drag when touchSlop is 5 or less.
                    this.isDragging = Math.sqrt((f4 * f4) + (f3 * f3)) >= this.touchSlop;
                }
                if (this.isDragging) {
                    PhotoViewAttacher photoViewAttacher2 = (PhotoViewAttacher) this.listener.target;
                    // While the attacher's scale detector is mid-gesture, panning and the
                    // intercept logic are skipped, but the reference point below still advances.
                    if (!photoViewAttacher2.scaleDragDetector.scaleDetector.isInProgress()) {
                        // Pans by shifting the supplementary matrix by the delta, then applying
                        // the result to the view.
                        photoViewAttacher2.suppMatrix.postTranslate(f3, f4);
                        photoViewAttacher2.applyMatrix();
                        // These two flags record whether verticalEdge is 0 or 1 while the scale is
                        // not 1. They gate the vertical hand-off checks further down.
                        photoViewAttacher2.isScaling = photoViewAttacher2.verticalEdge == 0 && photoViewAttacher2.getScale() != 1.0f;
                        photoViewAttacher2.parentInterceptEnabled = photoViewAttacher2.verticalEdge == 1 && photoViewAttacher2.getScale() != 1.0f;
                        if (photoViewAttacher2.horizontalEdge == 0) {
                            float scale = photoViewAttacher2.getScale();
                            int scaleSign = scale > 1.0f ? 1 : scale == 1.0f ? 0 : -1;
                        }
                        if (photoViewAttacher2.horizontalEdge == 1) {
                            float scale2 = photoViewAttacher2.getScale();
                            int scaleSign2 = scale2 > 1.0f ? 1 : scale2 == 1.0f ? 0 : -1;
                        }
                        ViewParent parent = photoViewAttacher2.imageView.getParent();
                        if (parent != null) {
                            // requestDisallowInterceptTouchEvent(false) lets the parent take the
                            // gesture. In this branch that happens for horizontalEdge 2 when
                            // vertical scrolling is disabled, for 0 with a delta of zero or more,
                            // or for 1 with a negative delta. Cases 0 and 1 also need
                            // isHorizontalDrag.
                            if (photoViewAttacher2.isZoomable && !photoViewAttacher2.scaleDragDetector.scaleDetector.isInProgress() && !photoViewAttacher2.isScaleAllowed) {
                                int horizontalEdge = photoViewAttacher2.horizontalEdge;
                                if (horizontalEdge == 2 && !photoViewAttacher2.isVerticalScrollEnabled
                                        || horizontalEdge == 0 && f3 >= 0.0f && photoViewAttacher2.isHorizontalDrag
                                        || horizontalEdge == 1 && f3 <= -0.0f && photoViewAttacher2.isHorizontalDrag) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    // The vertical checks all require isVerticalDrag. If none of
                                    // them match, the parent's intercept setting is left as it
                                    // was.
                                    int verticalEdge = photoViewAttacher2.verticalEdge;
                                    if (verticalEdge == 2 && photoViewAttacher2.isVerticalDrag
                                            || photoViewAttacher2.isScaling && f4 > 0.0f && photoViewAttacher2.isVerticalDrag
                                            || photoViewAttacher2.parentInterceptEnabled && f4 < 0.0f && photoViewAttacher2.isVerticalDrag) {
                                        parent.requestDisallowInterceptTouchEvent(false);
                                    } else if (photoViewAttacher2.isVerticalScrollEnabled
                                            && (verticalEdge == 0 && f4 > 0.0f && photoViewAttacher2.isVerticalDrag
                                            || verticalEdge == 1 && f4 < 0.0f && photoViewAttacher2.isVerticalDrag)) {
                                        parent.requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                            } else {
                                // Otherwise the parent is barred from intercepting, with two
                                // exceptions that release it. The first is horizontalEdge 2 with
                                // vertical scrolling enabled and a horizontal drag. The second is
                                // horizontalEdge 0 or 1 with neither vertical scrolling nor a
                                // horizontal drag.
                                int horizontalEdge = photoViewAttacher2.horizontalEdge;
                                if (horizontalEdge == 2 && photoViewAttacher2.isVerticalScrollEnabled && photoViewAttacher2.isHorizontalDrag) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                } else if (horizontalEdge != 1 && horizontalEdge != 0 || photoViewAttacher2.isVerticalScrollEnabled || photoViewAttacher2.isHorizontalDrag) {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                    // Advancing the reference point after each drag step makes the next delta
                    // incremental, so the translations add up to the total finger movement.
                    this.lastX = x;
                    this.lastY = y;
                    VelocityTracker velocityTracker4 = this.velocityTracker;
                    if (velocityTracker4 != null) {
                        velocityTracker4.addMovement(motionEvent);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel drops the pointer and the tracker without flinging.
                this.activePointerId = -1;
                VelocityTracker velocityTracker5 = this.velocityTracker;
                if (velocityTracker5 != null) {
                    velocityTracker5.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the lifted pointer from the action's index bits.
                int action2 = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (motionEvent.getPointerId(action2) == this.activePointerId) {
                    // If the tracked pointer lifted, tracking moves to index 0, or to index 1 when
                    // index 0 was the one lifted. The reference point moves there too, so the next
                    // move does not produce a jump.
                    int i3 = action2 != 0 ? 0 : 1;
                    this.activePointerId = motionEvent.getPointerId(i3);
                    this.lastX = motionEvent.getX(i3);
                    this.lastY = motionEvent.getY(i3);
                }
                break;
            }
            default:
                break;
        }
        int i4 = this.activePointerId;
        // With no active id, pointer 0 is looked up instead. findPointerIndex returns -1 when the
        // id is absent, and the getX/getY fallbacks absorb that on the next event.
        this.activePointerIndex = motionEvent.findPointerIndex(i4 != -1 ? i4 : 0);
    }
}
