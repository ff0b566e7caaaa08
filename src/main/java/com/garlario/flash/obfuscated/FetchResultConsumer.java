/*
 * An RxJava consumer that forwards a fetch outcome to NetRoomManager for the held callback. Mode 0
 * takes a String result, and any other mode takes a Throwable error.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.manager.netroom.NetRoomManager;

import io.reactivex.rxjava3.functions.Consumer;

public final class FetchResultConsumer implements Consumer {
    public final int mode;

    public FetchResultConsumer(NetRoomManager.FetchCallback fetchCallback, int i) {
        mode = i;
        this.callback = fetchCallback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // If the mode does not match the emitted type, the cast fails with a ClassCastException.
        switch (mode) {
            case 0:
                NetRoomManager.handleFetchResult(this.callback, (String) obj);
                return;
            default:
                NetRoomManager.handleFetchError(this.callback, (Throwable) obj);
                return;
        }
    }

    public final NetRoomManager.FetchCallback callback;
}
