/*
 * A static helper that ignores the given ExoPlayer resolver and returns the URI unchanged, so
 * resolving a URI through it has no effect.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public abstract class PassThroughUriResolver {
    public static Uri passThroughUri(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
