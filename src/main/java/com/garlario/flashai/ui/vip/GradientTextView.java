/*
 * TextView whose glyphs are painted with a three-colour gradient shader. onSizeChanged builds the
 * gradient for the new size, and onDraw puts it on the view's own text paint just before normal
 * text drawing. Until a non-zero size has been seen, the text keeps its ordinary colour.
 */
package com.garlario.flashai.ui.vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public LinearGradient gradient;
    public final int[] colors = new int[]{
            Color.parseColor("#FFAA45"),
            Color.parseColor("#FFFDFA"),
            Color.parseColor("#A2FFFF")
    };
    public final float[] positions = new float[]{0f, 0.5f, 1f};

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (gradient != null && getPaint() != null) {
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The axis runs from (0.4w, -0.3h) to (0.6w, 1.3h), past the top and bottom edges, so
            // w = 200 and h = 40 give (80, -12) to (120, 52). CLAMP holds the end colours beyond
            // it, and the matrix then rotates it 15 degrees about the centre.
            gradient = new LinearGradient(
                    w * 0.4f, -h * 0.3f,
                    w * 0.6f, h * 1.3f,
                    colors, positions, Shader.TileMode.CLAMP
            );
            Matrix matrix = new Matrix();
            matrix.setRotate(15f, w / 2, h / 2);
            gradient.setLocalMatrix(matrix);
        }
    }
}
