/*
 * Single-method callback that receives a Bitmap once it is ready.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
