/*
 * Three operations on bitmaps: merge two of them, apply an effect at a radius with a boolean
 * result, and release.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapEffect {
    void mergeBitmaps(Bitmap bitmap, Bitmap bitmap2);

    boolean applyEffect(Context context, Bitmap input, float radius);

    void release();
}
