/*
 * Delivers a decoder-initialized event, with the decoder name and two millisecond timings, to
 * either an audio or a video renderer dispatcher. The target is stored as a plain Object and cast
 * in run according to the type code, so the caller must pair the code with the matching
 * dispatcher.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class AudioVideoEventRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String eventName;
    public final long initializationTimeMs;
    public final long initializedTimestampMs;

    public AudioVideoEventRunnable(Object target, String eventName, long initializationTimeMs, long initializedTimestampMs, int type) {
        this.type = type;
        this.target = target;
        this.eventName = eventName;
        this.initializationTimeMs = initializationTimeMs;
        this.initializedTimestampMs = initializedTimestampMs;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        long initializedTimestampMs = this.initializedTimestampMs;
        String eventName = this.eventName;
        long initializationTimeMs = this.initializationTimeMs;
        // Type 0 casts to the audio dispatcher and any other code to the video one; a mismatched
        // target throws ClassCastException when run executes.
        switch (type) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) target).decoderInitialized(eventName, initializationTimeMs, initializedTimestampMs);
                return;
            default:
                ((VideoRendererEventListener.EventDispatcher) target).decoderInitialized(eventName, initializationTimeMs, initializedTimestampMs);
                return;
        }
    }
}
