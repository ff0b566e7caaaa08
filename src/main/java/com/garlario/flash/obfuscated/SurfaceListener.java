/*
 * Callbacks for a Surface's lifecycle: becoming available, changing size, updating and being
 * destroyed.
 */
package com.garlario.flash.obfuscated;

import android.view.Surface;

public interface SurfaceListener {
    public void onSurfaceAvailable(Surface surface);

    public boolean onSurfaceDestroyed(Surface surface);

    public void onSurfaceSizeChanged(Surface surface, int width, int height);

    public void onSurfaceUpdated(Surface surface);
}
