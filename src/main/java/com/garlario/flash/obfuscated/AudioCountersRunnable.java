/*
 * Defers one audio decoder-counters event to a dispatcher: the constructor captures the
 * dispatcher, the counters and a type code, and run, when it executes later, forwards the counters
 * to the dispatcher's enabled or disabled callback.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class AudioCountersRunnable implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioCountersRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int type) {
        this.type = type;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        int type = this.type;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        DecoderCounters decoderCounters = this.counters;
        // Type 0 reports enabled; every other value, not only 1, reports disabled.
        switch (type) {
            case 0:
                eventDispatcher.enabled(decoderCounters);
                return;
            default:
                eventDispatcher.disabled(decoderCounters);
                return;
        }
    }
}
