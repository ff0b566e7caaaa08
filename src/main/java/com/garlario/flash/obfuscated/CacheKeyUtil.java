/*
 * Derives a cache key from a DataSpec: its explicit key when one is set, otherwise the URI as a
 * string.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class CacheKeyUtil {
    public static String getCacheKey(DataSpec dataSpec) {
        String str = dataSpec.key;
        return str != null ? str : dataSpec.uri.toString();
    }
}
