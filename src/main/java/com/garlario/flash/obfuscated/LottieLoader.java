/*
 * Synchronously loads a Lottie composition when called: from a URL when kind is 0, and from an app
 * asset for any other kind. name and cacheKey pass straight to LottieCompositionFactory, and the
 * library's result object is returned unchanged.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieLoader implements Callable {
    public final int kind;
    public final Context context;
    public final String name;
    public final String cacheKey;

    public LottieLoader(Context context, int kind, String str, String str2) {
        this.kind = kind;
        this.context = context;
        this.name = str;
        this.cacheKey = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The Sync variant blocks the calling thread until loading ends, so call belongs
                // on an executor where blocking is acceptable.
                return LottieCompositionFactory.fromUrlSync(this.context, this.name, this.cacheKey);
            default:
                return LottieCompositionFactory.fromAssetSync(this.context, this.name, this.cacheKey);
        }
    }
}
