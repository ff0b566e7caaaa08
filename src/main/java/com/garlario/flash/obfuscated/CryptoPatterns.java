/*
 * Builds a MediaCodec crypto pattern with 0 encrypted and 0 skipped blocks.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaCodec;

public abstract class CryptoPatterns {
    public static MediaCodec.CryptoInfo.Pattern emptyPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
