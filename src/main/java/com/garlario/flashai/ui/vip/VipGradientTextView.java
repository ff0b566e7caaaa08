/*
 * TextView that paints its text a second time with its own gradient paint. Each onDraw blanks the
 * text colour, lets the superclass draw everything else, draws the string with textPaint, then
 * restores the colour. The gradient is built in onSizeChanged from three colours that the
 * constructors read from resources.
 */
package com.garlario.flashai.ui.vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlario.flashai.R;

/**
 * 用渐变画笔绘制文字的TextView
 */
public class VipGradientTextView extends AppCompatTextView {
    public LinearGradient gradient;
    public int startColor;
    public int midColor;
    public int endColor;
    public Paint textPaint;

    public VipGradientTextView(Context context) {
        super(context);
        initColors(context);
    }

    public VipGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public VipGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    /**
     * Must run before onSizeChanged reads the three colours, which is why every constructor calls
     * it straight after super.
     */
    public final void initColors(Context context) {

        // 初始化画笔
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // 从资源文件获取颜色
        startColor = context.getResources().getColor(R.color.vip_gradient_text_start, null);
        midColor = context.getResources().getColor(R.color.vip_gradient_text_mid, null);
        endColor = context.getResources().getColor(R.color.vip_gradient_text_end, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 获取文字
        String text = getText().toString();
        // Saved because the transparent colour is wanted only for the super.onDraw call, and the
        // real colour is put back at the end.
        int originalColor = getCurrentTextColor();

        // 临时将文字颜色设置为透明
        setTextColor(0);
        super.onDraw(canvas);

        // 应用渐变效果
        if (gradient != null) {
            // Reached only after onSizeChanged has built the gradient. Before that, nothing paints
            // the text, since its colour is transparent during the draw.
            int width = getWidth();
            int height = getHeight();

            // 设置画笔属性
            textPaint.setTextSize(getTextSize());
            // Like the size above, the typeface is copied from the view on every draw, so later
            // setTextSize or setTypeface calls carry over.
            textPaint.setTypeface(getTypeface());
            textPaint.setTextAlign(Paint.Align.LEFT);

            // 计算文字位置
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The string is drawn as one line from the left padding, ignoring gravity and
            // wrapping. y is the baseline that centres the glyph box vertically: height 60, ascent
            // -28 and descent 7 give 30 + 10.5 = 40.5.
            float x =  getPaddingLeft();
            float y = height / 2f - (fm.ascent + fm.descent) / 2f;

            // 绘制带渐变的文字
            canvas.drawText(text, x, y, textPaint);
        }

        // 恢复原始文字颜色
        setTextColor(originalColor);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Nearly horizontal axis from (0, 0.5h) to (w, 0.6h), with the middle colour at 48.5%
            // of the way. It is set on textPaint here, so onDraw only checks that it exists.
            gradient = new LinearGradient(
                    0, h * 0.5f,
                    w, h * 0.6f,
                    new int[]{ startColor,midColor, endColor},
                    new float[]{ 0f, 0.485f,1.0f},
                    Shader.TileMode.CLAMP
            );
            // 将渐变应用到画笔
            textPaint.setShader(gradient);
        }
    }
}
