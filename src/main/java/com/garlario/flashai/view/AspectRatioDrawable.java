/*
 * Draws a stroked rectangle outline, centered in its bounds, whose shape follows a width:height
 * ratio. draw fits the rectangle into the bounds minus one stroke width. When maintainMinSide is
 * set, it pushes the shorter side up to at least minSideLength. It then shrinks the rectangle back
 * if it overflows. setAlpha and setColorFilter change the single Paint and request a redraw.
 */
package com.garlario.flashai.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义Drawable，用于绘制按照宽高比的边框
 */
public class AspectRatioDrawable extends Drawable {
    private final Paint paint;
    /**
     * Float ratio of width to height, for example 0.75 for 3:4 or about 1.78 for 16:9.
     */
    private final float aspectRatio;
    private final boolean maintainMinSide;
    private final int minSideLength;

    public AspectRatioDrawable(int color, float strokeWidth, int widthRatio, int heightRatio, boolean maintainMinSide, int minSideLength) {
        // 计算宽高比
        this.aspectRatio = (float) widthRatio / heightRatio;
        this.maintainMinSide = maintainMinSide;
        this.minSideLength = minSideLength;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke is drawn centered on the edge, so subtracting one stroke width keeps the whole
        // outline inside the bounds.
        float width = bounds.width() - paint.getStrokeWidth();
        float height = bounds.height() - paint.getStrokeWidth();

        // 根据宽高比计算矩形尺寸
        float rectWidth, rectHeight;

        if (aspectRatio >= 1) {
            // 宽大于等于高
            if (maintainMinSide) {
                // 高为最小值，保持高不小于minSideLength
                rectHeight = Math.max(minSideLength, width / aspectRatio);
                rectWidth = rectHeight * aspectRatio;
            } else {
                // 宽为最大值，保持宽度，按比例计算高
                rectWidth = width;
                rectHeight = width / aspectRatio;
            }
        } else {
            // 高大于宽
            if (maintainMinSide) {
                // 宽为最小值，保持宽不小于minSideLength
                rectWidth = Math.max(minSideLength, height * aspectRatio);
                rectHeight = rectWidth / aspectRatio;
            } else {
                // 高为最大值，保持高度，按比例计算宽
                rectWidth = height * aspectRatio;
                rectHeight = height;
            }
        }

        // 确保不超过可用空间
        if (rectWidth > width) {
            rectWidth = width;
            rectHeight = rectWidth / aspectRatio;
        }
        if (rectHeight > height) {
            rectHeight = height;
            rectWidth = rectHeight * aspectRatio;
        }

        // 计算居中位置
        float left = bounds.left + (bounds.width() - rectWidth) / 2;
        float top = bounds.top + (bounds.height() - rectHeight) / 2;
        float right = left + rectWidth;
        float bottom = top + rectHeight;

        // 绘制边框
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the outline is painted and the rest stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
