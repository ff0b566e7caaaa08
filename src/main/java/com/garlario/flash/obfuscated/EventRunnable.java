/*
 * Runs one deferred action that needs a single object and a boolean: reporting a skip-silence
 * change to an audio dispatcher, closing a stream, or passing the flag to a keyboard call on a
 * view.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.airbnb.lottie.utils.Utils;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.material.internal.ViewUtils;

import java.io.InputStream;

public final class EventRunnable implements Runnable {
    public final int type;
    public final Object payload;
    public final boolean flag;

    /**
     * This constructor fixes the type at 1, so it always builds the stream-closing task.
     */
    public EventRunnable(boolean loadDispatched, InputStream inputStream) {
        this.type = 1;
        this.flag = loadDispatched;
        this.payload = inputStream;
    }

    public EventRunnable(int type, Object payload, boolean flag) {
        this.type = type;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean flag = this.flag;
        Object payload = this.payload;
        switch (type) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) payload).skipSilenceEnabledChanged(flag);
                return;
            case 1:
                // The stream is closed quietly only when the flag is true; with false nothing
                // happens.
                if (flag) {
                    Utils.closeQuietly((InputStream) payload);
                }
                return;
            default:
                ViewUtils.showKeyboard((View) payload, flag);
                return;
        }
    }
}
