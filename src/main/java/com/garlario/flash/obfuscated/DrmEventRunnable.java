/*
 * Deferred DRM session event: run() passes the dispatcher's window index and media period id to
 * one listener callback, chosen by kind.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        // Kind 0 reports keys removed, 1 keys restored and 2 keys loaded. Any other value, such as
        // 3 or -1, falls to default and reports the session released.
        switch (this.kind) {
            case 0:
                this.listener.onDrmKeysRemoved(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
                return;
            case 1:
                this.listener.onDrmKeysRestored(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
                return;
            case 2:
                this.listener.onDrmKeysLoaded(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
                return;
            default:
                this.listener.onDrmSessionReleased(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId);
                return;
        }
    }
}
