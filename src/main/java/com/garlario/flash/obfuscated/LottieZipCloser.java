package com.garlario.flash.obfuscated;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.zip.ZipInputStream;

/**
 * Runs one LottieCompositionFactory call on the held stream. Kind 0 uses p and every other kind
 * uses m.
 */
public final class LottieZipCloser implements Runnable {
    public final int kind;
    public final ZipInputStream zipStream;

    public LottieZipCloser(ZipInputStream zipInputStream, int i) {
        this.kind = i;
        this.zipStream = zipInputStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LottieCompositionFactory.p(this.zipStream);
                return;
            default:
                LottieCompositionFactory.m(this.zipStream);
                return;
        }
    }
}
