/*
 * Static hooks for an AudioSink listener's ready, underrun, error and ended events; each body
 * ignores its arguments and returns at once.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkListenerHelper {
    public static void notifyReady(AudioSink.Listener listener) {
    }

    public static void notifyUnderrun(AudioSink.Listener listener, long f) {
    }

    public static void notifyError(AudioSink.Listener listener, Exception e) {
    }

    public static void notifyEnded(AudioSink.Listener listener) {
    }
}
