package com.garlario.flash.obfuscated;

import java.io.IOException;
import java.util.zip.ZipInputStream;

/**
 * Closes the held stream once a composition task is done; kind does not change what it does.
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
        // Both kinds close the stream quietly.
        try {
            this.zipStream.close();
        } catch (IOException ignored) {
        }
    }
}
