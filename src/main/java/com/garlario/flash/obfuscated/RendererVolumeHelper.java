/*
 * setVolume has an empty body, ignoring its renderer and both float arguments.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Renderer;

public abstract class RendererVolumeHelper {
    public static void setVolume(Renderer renderer, float f, float f2) {
    }
}
