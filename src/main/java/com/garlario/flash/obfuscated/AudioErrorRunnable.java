/*
 * Carries one audio error to a renderer event dispatcher for later delivery: run picks the
 * callback from the type code fixed at construction and passes the stored exception through.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioErrorRunnable implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioErrorRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int type) {
        this.type = type;
        this.dispatcher = eventDispatcher;
        this.error = exc;
    }

    @Override
    public final void run() {
        int type = this.type;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        Exception exc = this.error;
        // Type 0 is a sink error; any other value is treated as a codec error.
        switch (type) {
            case 0:
                eventDispatcher.audioSinkError(exc);
                return;
            default:
                eventDispatcher.audioCodecError(exc);
                return;
        }
    }
}
