/*
 * Custom view drawn as a shape with rounded top corners and a curved bottom edge. onSizeChanged
 * rebuilds the path and a top-to-bottom gradient shader for the current size. onDraw clips to that
 * path, fills it with the gradient, then draws the bg_title_vip drawable over the whole view, so
 * the drawable takes the path's shape too.
 */
package com.garlario.flashai.ui.vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garlario.flashai.R;

/**
 * 顶部圆角、底部弧形的裁剪视图
 *
 */
public class ArcPathView extends View {

    public Drawable background;
    public Paint paint;
    public Path path;

    public ArcPathView(Context context) {
        super(context);
        init();
    }

    public ArcPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        // 初始化路径
        path = new Path();

        // 初始化方法中获取Drawable
        background = ContextCompat.getDrawable(getContext(), R.drawable.bg_title_vip);
        if (background != null) {
            background.getIntrinsicWidth();
            background.getIntrinsicHeight();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 创建线性渐变效果
        LinearGradient linearGradient = new LinearGradient(w/2f, 0, w/2f, h,
                new int[]{Color.parseColor("#0F0F14"),  Color.argb(173, 8, 8, 11),Color.argb(61, 0, 0, 0)},
                new float[]{0.0014f, 0.2415f, 0.6519f},
                Shader.TileMode.CLAMP);

        // 线性渐变效果设置到paint上
        paint.setShader(linearGradient);

        path.reset();

        int radius = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        // 左右两边在此高度开始连接底部曲线
        float middleHeight = h * 0.90676606f;
        // 绘制路径
        path.moveTo(0, radius); // 移动到左上角
        // radius is 12 dp in pixels, so density 3 gives 36. The arc starts at 180 degrees (left)
        // and sweeps 90 to the top, joining the moveTo point to the top edge.
        path.arcTo(0, 0, radius * 2, radius * 2, 180, 90, false); // 左上角圆弧
        path.lineTo(w - radius, 0); // 上边线
        path.arcTo(w - radius * 2, 0, w, radius * 2, 270, 90, false); // 右上角圆弧
        path.lineTo(w, middleHeight); // 右边线
        // Both control points lie on the bottom edge, so the curve dips below middleHeight without
        // reaching h. At its middle, y = 0.25*middleHeight + 0.75*h, so h = 300 gives middleHeight
        // ≈ 272 and a lowest point of about 293.
        path.cubicTo(w * 0.72933334f, h, w * 0.268f, h, 0, middleHeight); // 底部曲线
        path.close(); // 关闭路径
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the clip from affecting later drawing. The gradient is filled
        // first, so the drawable paints over it wherever the drawable is opaque.
        canvas.save();
        canvas.clipPath(path);
        canvas.drawPath(path, paint);
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        canvas.restore();
    }
}
