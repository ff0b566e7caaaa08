/*
 * A FrameLayout that slides its first child left while the user drags left past the child's end.
 * onInterceptTouchEvent decides when to take the gesture. onTouchEvent turns the drag into a
 * damped offset clamped to overScrollSize. dispatchDraw paints a rounded strip with one of two
 * texts in the space that opens up. On release the listener fires if the offset passed the scaled
 * threshold, and an animator brings the offset back to zero.
 */
package com.garlario.flashai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a horizontal list: pulling past its end reveals a strip with a hint text; releasing it
 * after the state-change distance tells the listener, and the list springs back.
 */
public class OverScrollLayout extends FrameLayout {
    public interface OnOverScrollReleaseListener {
        void onRelease();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strip = new RectF();
    private int animDuration = 300;
    /**
     * Fraction of finger travel that becomes offset: with 0.3, a 200 px drag moves the content 60
     * px.
     */
    private float damping = 0.3f;
    private float textDamping = 0.2f;
    private String overScrollText = "";
    private String overScrollChangeText = "";
    private int overScrollColor;
    /**
     * Largest offset in pixels, the upper bound of the clamp in onTouchEvent.
     */
    private int overScrollSize = 120;
    /**
     * This value is compared only after scaling by damping. With the defaults the threshold is 96
     * × 0.3 = 28.8 px of offset, which is 96 px of finger travel.
     */
    private int overScrollStateChangeSize = 96;
    private int textColor;
    private float textSize = 36f;
    private float downX;
    private float offset;
    private OnOverScrollReleaseListener listener;

    public OverScrollLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setAnimDuration(int animDuration) { this.animDuration = animDuration; }
    public void setDamping(float damping) { this.damping = damping; }
    public void setTextDamping(float textDamping) { this.textDamping = textDamping; }
    public void setOverScrollText(String text) { this.overScrollText = text; }
    public void setOverScrollChangeText(String text) { this.overScrollChangeText = text; }
    public void setOverScrollColor(int color) { this.overScrollColor = color; }
    public void setOverScrollSize(int size) { this.overScrollSize = size; }
    public void setOverScrollStateChangeSize(int size) { this.overScrollStateChangeSize = size; }
    public void setTextColor(int color) { this.textColor = color; }
    public void setTextSize(float size) { this.textSize = size; }
    public void setOnOverScrollReleaseListener(OnOverScrollReleaseListener listener) { this.listener = listener; }

    /** Applies the text settings to the paint; call after the setters. */
    public void initComponents() {
        // Only size and alignment are set here, because dispatchDraw sets the color on each draw.
        // Center alignment makes the x given to drawText the middle of the text.
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private View content() {
        // Only the first child is moved and tested. This returns null before any child is added,
        // and every caller checks for that.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The start is recorded here because once a later MOVE is intercepted, onTouchEvent
            // never receives this DOWN.
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View child = content();
            // Taken over only when dragging left while the list cannot scroll further right.
            return child != null && downX - ev.getX() > 8 && !child.canScrollHorizontally(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offset is finger travel times damping, kept between 0 and overScrollSize. For
                // example, 500 px left with damping 0.3 gives 150, capped to 120. A rightward drag
                // gives negative travel and clamps to 0.
                setOffset(Math.max(0, Math.min(overScrollSize, (downX - ev.getX()) * damping)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses the same threshold as the text switch in dispatchDraw, so the listener
                // fires exactly when the change text was showing.
                if (offset >= overScrollStateChangeSize * damping && listener != null) {
                    listener.onRelease();
                }
                // Runs from the current offset back to 0 on every release, so the content always
                // returns. Each frame goes through setOffset to move the child and repaint.
                ValueAnimator back = ValueAnimator.ofFloat(offset, 0);
                back.setDuration(animDuration);
                back.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
                back.start();
                return true;
            default:
                return false;
        }
    }

    private void setOffset(float value) {
        offset = value;
        View child = content();
        if (child != null) {
            // Negative so the content slides left, opening the gap at the right edge where the
            // strip is drawn.
            child.setTranslationX(-value);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the strip lies on top of the content.
        super.dispatchDraw(canvas);
        if (offset <= 0) {
            return;
        }
        // The strip is exactly as wide as the offset, at the right edge.
        strip.set(getWidth() - offset, 0, getWidth(), getHeight());
        paint.setColor(overScrollColor);
        canvas.drawRoundRect(strip, 12, 12, paint);
        paint.setColor(textColor);
        String text = offset >= overScrollStateChangeSize * damping ? overScrollChangeText : overScrollText;
        // The text lags the strip's edge by textDamping, so it slides in a little behind it.
        canvas.drawText(text, getWidth() - offset * 0.5f * (1 + textDamping), getHeight() / 2f, paint);
    }
}
