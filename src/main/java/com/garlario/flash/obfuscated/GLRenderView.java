/*
 * Contract for a view that renders through GL. It exposes its View, captures or saves the current
 * frame, accepts a renderer, effect filter, MVP matrix, render mode and bitmap source, and can
 * pause.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

public interface GLRenderView
{
    Bitmap captureFrame();

    View getRenderView();

    void pause();

    void saveFrame(final File file, final boolean overwrite, final FileResultCallback callback);

    void setGLEffectFilter(final GLEffectFilter filter);

    void setGLMVPMatrix(final float[] matrix);

    void setGLRenderer(final GLRenderer renderer);

    void setRenderMode(final int renderMode);

    void setSource(final BitmapCallback callback, final boolean immediate);
}
