/*
 * Groups static hooks for DRM session events, one per event kind. Each takes a
 * DrmSessionEventListener, an int and a media period id, and some take one more argument. As
 * written, every hook returns without calling the listener or reading its arguments, so calling
 * one has no effect.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public abstract class DrmSessionEventDispatcher {
    public static void onSessionAcquired(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * One of the two hooks with a fourth parameter: an extra int after the shared listener, int
     * and period id.
     */
    public static void onSessionAcquiredWithState(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId, int i2) {
    }

    /**
     * The fourth argument is the Exception behind the session error; like the other arguments, it
     * is not read here.
     */
    public static void onSessionError(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId, Exception exc) {
    }

    public static void onKeysLoaded(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onKeysRestored(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onKeysRemoved(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onSessionReleased(DrmSessionEventListener drmSessionEventListener, int i, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
