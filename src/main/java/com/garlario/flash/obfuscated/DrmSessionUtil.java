/*
 * Swaps DRM session references in acquire-then-release order and reports every session as not
 * reusable.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessionUtil {
    public static void swapSession(DrmSession existingSession, DrmSession newSession) {
        if (existingSession == newSession) {
            return;
        }

        // The new session is acquired before the old one is released, so a reference is held
        // throughout the swap; identical sessions, both null included, skip both steps.
        if (newSession != null) {
            newSession.acquire(null);
        }

        if (existingSession != null) {
            existingSession.release(null);
        }
    }

    public static boolean isReusable(DrmSession session) {
        return false;
    }
}
