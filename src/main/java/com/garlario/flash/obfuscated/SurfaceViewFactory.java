/*
 * Abstract holder of a static factory taking two ints; it returns null.
 */
package com.garlario.flash.obfuscated;

import android.view.SurfaceView;

public abstract class SurfaceViewFactory {
    public static SurfaceView createSurfaceView(int i, int i2) {
        return null;
    }
}
