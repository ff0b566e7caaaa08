/*
 * Callable whose kind chooses the work. Kind 0 parses a Lottie composition synchronously from the
 * JSON text in first, using second as the cache key. Any other kind returns
 * NetRoomManager.checkAndCacheNeedRefresh(first, second).
 */
package com.garlario.flash.obfuscated;

import com.airbnb.lottie.LottieCompositionFactory;
import com.garlario.flashai.manager.netroom.NetRoomManager;

import java.util.concurrent.Callable;

public final class LottieOrNetRoomCallable implements Callable {

    public final int kind;
    public final String first;
    public final String second;

    /**
     * The kind comes last in the arguments but is stored first; the two strings keep their order.
     */
    public LottieOrNetRoomCallable(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        if (i == 0) {
            return LottieCompositionFactory.fromJsonStringSync(this.first, this.second);
        }
        return NetRoomManager.checkAndCacheNeedRefresh(this.first, this.second);
    }
}
