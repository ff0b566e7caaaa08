/* Bridge into ExoPlayer's HLS package (com.google.android.exoplayer2:exoplayer-hls): HlsSampleStreamWrapper
 * and its Callback are package-private there, so a caller outside the package reaches onPrepared() here. */
package com.google.android.exoplayer2.source.hls;

public final class HlsCallbacks {
    private HlsCallbacks() {
    }

    public static void onPrepared(Object callback) {
        ((HlsSampleStreamWrapper.Callback) callback).onPrepared();
    }
}
