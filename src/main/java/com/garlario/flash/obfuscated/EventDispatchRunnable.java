/*
 * Packs one call and its arguments into a Runnable so it can be posted and run later. The int kind
 * picks the call. Kind 0 reports an upstream discard to a media source event listener, using the
 * dispatcher's window index. Every other kind sends through NativeSSEClient's error-handling path.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.garlario.flashai.network.NativeSSEClient;

public final class EventDispatchRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EventDispatchRunnable(Object target, Object first, Object second, Object third, int i) {
        this.kind = i;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The slots are cast only when run executes, so arguments placed in the wrong slot for the
        // chosen kind fail here with ClassCastException, not at construction.
        switch (this.kind) {
            case 0:
                ((MediaSourceEventListener) this.first).onUpstreamDiscarded(((MediaSourceEventListener.EventDispatcher) this.target).windowIndex, (MediaSource.MediaPeriodId) this.second, (MediaLoadData) this.third);
                return;
            default:
                // Slot order for this call is client, two strings, then listener.
                NativeSSEClient.sendWithErrorHandling((NativeSSEClient) this.target, (String) this.first, (String) this.second, (NativeSSEClient.SSEEventListener) this.third);
                return;
        }
    }
}
