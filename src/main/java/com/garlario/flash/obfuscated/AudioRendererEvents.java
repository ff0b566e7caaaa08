/*
 * Gathers static handlers, one per audio renderer event, each taking the listener and the event's
 * data and returning without acting, so calling any of them changes neither the listener nor the
 * arguments.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * No-op handlers for {@link AudioRendererEventListener} events.
 */
public abstract class AudioRendererEvents {

    /**
     * The counters of an enabled renderer are accepted and discarded; a null listener or null
     * counters causes no error because nothing is read.
     */
    public static void reportAudioEnabled(AudioRendererEventListener audioRendererEventListener,
                                   DecoderCounters decoderCounters) {
        // Do nothing.
    }

    public static void reportDecoderInitializing(
            AudioRendererEventListener audioRendererEventListener, String decoderName) {
        // Do nothing.
    }

    public static void reportAudioInputFormat(AudioRendererEventListener audioRendererEventListener,
                                       Format format) {
        // Do nothing.
    }

    /**
     * The reuse evaluation is ignored along with the format, so no decoder reuse decision is made
     * here.
     */
    public static void reportAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener,
                                              Format format,
                                              DecoderReuseEvaluation decoderReuseEvaluation) {
        // Do nothing.
    }

    public static void reportAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener,
                                             long posMs) {
        // Do nothing.
    }

    /**
     * The size, time and elapsed values of an underrun are all dropped; nothing is checked, so
     * zero or negative values are accepted.
     */
    public static void reportAudioUnderrun(AudioRendererEventListener audioRendererEventListener,
                                    int size, long timeMs, long elapseMs) {
        // Do nothing.
    }

    public static void reportAudioError(AudioRendererEventListener audioRendererEventListener,
                                 Exception ex) {
        // Do nothing.
    }

    /**
     * Neither timing value is read, whatever its units.
     */
    public static void reportDecoderInitialized(AudioRendererEventListener audioRendererEventListener,
                                         String name, long initMs, long initLatencyMs) {
        // Do nothing.
    }

    public static void reportAudioDisabled(AudioRendererEventListener audioRendererEventListener,
                                    DecoderCounters decoderCounters) {
        // Do nothing.
    }

    public static void reportAudioSinkError(AudioRendererEventListener audioRendererEventListener,
                                     Exception ex) {
        // Do nothing.
    }

    /**
     * Both values of the skip-silence flag lead to the same empty return.
     */
    public static void reportAudioSkipSilence(AudioRendererEventListener audioRendererEventListener,
                                       boolean skipSilence) {
        // Do nothing.
    }
}
