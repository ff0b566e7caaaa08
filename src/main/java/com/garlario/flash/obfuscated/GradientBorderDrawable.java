/*
 * Drawable that paints a rounded rectangle as a gradient stroke, with a second gradient filling
 * the area inside it. Both shaders are linear gradients that span the current bounds, so
 * onBoundsChange rebuilds them, and the ones made in the constructor span empty bounds. draw
 * strokes a path inset by half the stroke width, then fills a path inset by the full width, with
 * its corner radii reduced by half the width. The intrinsic size reports the last bounds, not a
 * fixed size.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * 自定义渐变边框Drawable，支持多层级渐变和圆角半径
 */
public final class GradientBorderDrawable extends Drawable {
    public final Paint strokePaint;    // 边框画笔
    public final Paint fillPaint;      // 填充画笔
    /**
     * Stroke gradient colors are spread evenly, and LinearGradient needs at least two of them.
     */
    public final int[] strokeColors;
    public final int[] fillColors;
    public final float strokeWidth;        // 边框宽度（单位：像素）
    /**
     * Corner radii in pixels, in the form Path.addRoundRect expects: eight values, one x and y
     * pair per corner.
     */
    public final float[] radii;            // 圆角半径数组
    /**
     * Reused by each draw call and reset before every use, so no path is allocated while drawing.
     */
    public final Path path;            // 绘制路径
    public final RectF bounds;         // 绘制区域
    /**
     * Scratch rectangle that draw reuses, first for the stroke rectangle and then for the fill
     * rectangle.
     */
    public final RectF insetBounds;    // 内缩区域
    /**
     * Direction codes as read by createGradient.
     */
    public final int strokeOrientation;    // 边框渐变方向
    public final int fillOrientation;

    private static final float strokeWidthDp = 5f;
    private static final float radiiDp = 10f;

    // 需要应用上下文已初始化
    static {
        Context context = AppRegistry.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, context.getResources().getDisplayMetrics());
        Context context1 = AppRegistry.context;
        if (context1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, radiiDp, context1.getResources().getDisplayMetrics());
    }

    /**
     * 构造函数初始化
     *
     * @param strokeColors 渐变颜色数组（支持多级过渡）
     * @param fillColors 填充颜色数组
     * @param strokeWidth 边框宽度（像素）
     * @param radii 圆角半径（像素）
     * @param strokeOrientation 边框渐变方向
     * @param fillOrientation 填充渐变方向
     */
    public GradientBorderDrawable(int[] strokeColors, int[] fillColors, float strokeWidth, float[] radii, int strokeOrientation, int fillOrientation) {
        this.strokeColors = strokeColors;
        this.fillColors = fillColors;
        this.strokeWidth = strokeWidth;
        this.radii = radii;
        this.strokeOrientation = strokeOrientation;
        this.fillOrientation = fillOrientation;
        // The bounds start empty, so the shaders built at the end of the constructor span zero
        // width and height until onBoundsChange supplies real bounds.
        bounds = new RectF();
        insetBounds = new RectF();
        path = new Path();
        // 初始化边框画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        // 初始化填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 设置画笔参数
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeWidth(strokeWidth);

        // 设置边框和填充画笔的渐变效果
        fillPaint.setShader(createGradient(fillColors, fillOrientation));
        strokePaint.setShader(createGradient(strokeColors, strokeOrientation));
    }

    /**
     * 生成线性渐变（等间距分布）
     * @param colors 颜色数组
     * @param orientation 渐变方向：2 从上到下，3 左上到右下，4 左下到右上，其他 从左到右
     * @return LinearGradient阴影器
     */
    public LinearGradient createGradient(int[] colors, int orientation) {
        float startX = 0f;  // 起始X坐标
        float startY = 0f;  // 起始Y坐标
        float endX = bounds.width();    // 结束X坐标
        float endY = 0f;    // 结束Y坐标
        // Each case starts from a left-to-right line along the top edge and moves one end. For 100
        // by 50 bounds, code 2 gives (0,0) to (0,50), code 3 gives (0,0) to (100,50), code 4 gives
        // (0,50) to (100,0), and any other code gives (0,0) to (100,0).
        switch (orientation) {
            case 2:
                endX = 0f;
                endY = bounds.height();
                break;
            case 3:
                endY = bounds.height();
                break;
            case 4:
                startY = bounds.height();
                break;
        }
        // 返回边框渐变器
        return new LinearGradient(
                startX,
                startY,
                endX,
                endY,
                colors,
                null,       // 均匀分配颜色位置
                Shader.TileMode.CLAMP
        );
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centered on a rectangle inset by half its width, which keeps the whole
        // stroke inside the bounds. For example, width 10 on 100 by 50 bounds strokes the
        // rectangle from (5,5) to (95,45).
        float halfStroke = strokeWidth / 2f;

        // 绘制边框路径（包含半个边框宽度）
        insetBounds.set(
                halfStroke,
                halfStroke,
                bounds.width() - halfStroke,
                bounds.height() - halfStroke
        );
        path.reset();
        path.addRoundRect(insetBounds, radii, Path.Direction.CCW);
        canvas.drawPath(path, strokePaint);

        // 绘制填充路径（内部区域）
        insetBounds.set(
                strokeWidth,
                strokeWidth,
                bounds.width() - strokeWidth,
                bounds.height() - strokeWidth
        );
        // The fill begins at the stroke's inner edge, a full stroke width in, so in the same
        // example it covers (10,10) to (90,40).
        path.reset();
        float[] result = new float[radii.length];
        int len = radii.length;
        // The fill radii shrink by half the stroke width so they follow the inner curve of the
        // stroke; for example, radius 20 with width 10 gives 15.
        for (int i = 0; i < len; i++) result[i] = radii[i] - halfStroke;
        path.addRoundRect(insetBounds, result, Path.Direction.CCW);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * 更新渐变效果（当绘图区域变化时重新生成渐变）
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The bounds must be stored before the shaders are rebuilt, because createGradient reads
        // them.
        this.bounds.set(bounds);
        fillPaint.setShader(createGradient(fillColors, fillOrientation));
        strokePaint.setShader(createGradient(strokeColors, strokeOrientation));
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is applied to both paints so the stroke and the fill fade together.
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the rounded corners is left unpainted
        // and the gradient colors may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Returns the height of the last bounds, truncated to int, or 0 before any bounds are set.
        return (int) bounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) bounds.width();
    }
}
