/*
 * Static hooks for four AdsLoader events: load start, load error with its DataSpec, playback-state
 * update and loader stop. Each body is empty, so a call passes nothing on to the given listener
 * and has no effect.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class AdsLoaderListeners {

    public static void onLoadStarted(AdsLoader.EventListener listener) {
    }

    public static void onLoadError(
            AdsLoader.EventListener listener, AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
    }

    public static void onPlaybackStateUpdated(AdsLoader.EventListener listener, AdPlaybackState adPlaybackState) {
    }

    public static void onLoaderStopped(AdsLoader.EventListener listener) {
    }
}
