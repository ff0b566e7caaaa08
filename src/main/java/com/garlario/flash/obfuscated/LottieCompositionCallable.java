/*
 * Packages a synchronous Lottie zip load as a Callable. call returns the LottieResult of
 * LottieCompositionFactory.fromZipStreamSync for the stored context, zip stream and cache key.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieCompositionCallable implements Callable {
    // selects which LottieCompositionFactory zip loader is used
    public final int mode;
    public final Context context;
    public final ZipInputStream zipStream;
    public final String cacheKey;

    public LottieCompositionCallable(Context context, ZipInputStream zipInputStream, String string, int n) {
        this.mode = n;
        this.context = context;
        this.zipStream = zipInputStream;
        this.cacheKey = string;
    }

    @Override
    public final Object call() {
        int n = this.mode;
        Context context = this.context;
        ZipInputStream zipInputStream = this.zipStream;
        String string = this.cacheKey;
        // Mode 0 and every other value make the same call with the same arguments, so the result
        // does not depend on mode.
        switch (n) {
            default: {
                return LottieCompositionFactory.fromZipStreamSync(context, zipInputStream, string);
            }
            case 0: 
        }
        return LottieCompositionFactory.fromZipStreamSync(context, zipInputStream, string);
    }
}
