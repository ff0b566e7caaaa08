/*
 * Wraps one of four synchronous LottieCompositionFactory loads in a Callable, passing cacheKey
 * through each time. The caller picks the loader with kind and must supply a source of the
 * matching type.
 */
package com.garlario.flash.obfuscated;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.InputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class LottieLoadTask implements Callable {
    public final int kind;
    public final Object source;
    public final String cacheKey;

    public LottieLoadTask(Object source, String cacheKey, int kind) {
        this.kind = kind;
        this.source = source;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        // A source whose type does not match kind fails with ClassCastException at the cast. Kind
        // 3, or any value outside 0 to 2, reads source as a JsonReader.
        switch (kind) {
            case 0:
                // The view only supplies a Context here, and cacheKey is passed as the asset file
                // name.
                return LottieCompositionFactory.fromAssetSync(((LottieAnimationView) source).getContext(), cacheKey);
            case 1:
                return LottieCompositionFactory.fromJsonInputStreamSync((InputStream) source, cacheKey);
            case 2:
                return LottieCompositionFactory.fromJsonSync((JSONObject) source, cacheKey);
            default:
                return LottieCompositionFactory.fromJsonReaderSync((JsonReader) source, cacheKey);
        }
    }
}
