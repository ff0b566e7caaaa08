package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public abstract class DrmHelper {
    /**
     * Takes a DRM instance, session id and player id, and returns without using them.
     */
    public static void ignoreDrmEvent(ExoMediaDrm mediaDrm, byte[] sessionId, PlayerId playerId) {
    }
}
