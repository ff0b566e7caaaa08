/*
 * Adapts NetRoomManager's refresh handlers to an RxJava Consumer. Kind 0 treats the item as a
 * Boolean result, and any other kind treats it as a Throwable error; each is passed, together with
 * the callback, to the matching handler.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.manager.netroom.NetRoomManager;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer {

    public final NetRoomManager.ResultCallback callback;
    public final int kind;

    public ResultConsumer(NetRoomManager.ResultCallback resultCallback, int i) {
        this.kind = i;
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e;
        Boolean it;
        switch (this.kind) {
            case 0:
                // A wrong item type for the kind fails here with ClassCastException.
                it = (Boolean) obj;
                NetRoomManager.handleRefreshResult(this.callback, it);

                break;
            default:
                e = (Throwable) obj;
                NetRoomManager.handleRefreshError(this.callback, e);

        }
    }
}
