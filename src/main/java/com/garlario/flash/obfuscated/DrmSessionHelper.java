/*
 * Static helpers that leave DRM unsupported. getDummyManager returns DRM_UNSUPPORTED,
 * acquireSession ignores its arguments and returns the EMPTY session reference, and prepare and
 * releaseSession do nothing.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmSessionHelper
{
    static {
        // Reading the field initialises DrmSessionManager when this class is initialised.
        final DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static DrmSessionManager.DrmSessionReference acquireSession(final DrmSessionManager drmSessionManager, final DrmSessionEventListener.EventDispatcher eventDispatcher, final Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static DrmSessionManager getDummyManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void prepare(final DrmSessionManager drmSessionManager) {
    }

    public static void releaseSession(final DrmSessionManager drmSessionManager) {
    }
}
