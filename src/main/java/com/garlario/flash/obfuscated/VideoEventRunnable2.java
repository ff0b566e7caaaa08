/*
 * A Runnable that forwards one decoder event to ExoPlayer's video EventDispatcher along with its
 * DecoderCounters. Mode 0 reports the renderer as enabled, and any other mode reports it as
 * disabled, so the call can be posted to run later.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoEventRunnable2 implements Runnable {
    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public VideoEventRunnable2(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.mode = i;
        dispatcher = eventDispatcher;
        counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                dispatcher.enabled(counters);
                return;
            // Every mode other than 0 counts as the disabled event.
            default:
                dispatcher.disabled(counters);
                return;
        }
    }
}
