package com.garlario.flash.obfuscated;

import android.media.AudioDeviceInfo;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

/**
 * No-op handlers for {@link AudioSink} settings.
 */
public abstract class AudioSinkEvents {

    public static void setPlayerId(AudioSink audioSink, PlayerId playerId) {
        /* unused parameters */
    }

    public static void setPreferredDevice(AudioSink audioSink, AudioDeviceInfo audioDeviceInfo) {
        /* unused parameters */
    }

    public static void setOutputStreamOffsetUs(AudioSink audioSink, long posUs) {
        /* unused parameters */
    }
}
