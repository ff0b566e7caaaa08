/*
 * Base for drawables that fill with one Paint: anti-aliased fill style with a default color, with
 * alpha and color filter passed straight to the paint. Subclasses do the drawing.
 */
package com.garlario.flash.obfuscated;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class SolidColorDrawable extends Drawable {
    public final Paint paint = new Paint();

    public SolidColorDrawable() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // This default color stays until setFillColor replaces it.
        this.paint.setColor(-5592406);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // The same opacity value is reported whatever alpha or color is set.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public final void setFillColor(int i) {
        this.paint.setColor(i);
    }
}
