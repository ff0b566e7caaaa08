// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), which no reachable registry
// serves. Plain stand-in: it fills its bounds with the overlay colour and blurs nothing; radius and
// downsample factor are kept for callers that read them back.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private float blurRadius;
    private float downsampleFactor = 1f;
    private int overlayColor;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    public void setDownsampleFactor(float factor) {
        downsampleFactor = factor;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public float getDownsampleFactor() {
        return downsampleFactor;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
