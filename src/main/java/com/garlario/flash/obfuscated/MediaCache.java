/*
 * Contract for a media cache used with an IMediaPlayer. It covers per-player cache setup, caching
 * and clearing a preview against a file, a cached-state query, release and an availability
 * listener.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface MediaCache {
    boolean cachePreview(Context context, File file, String str);

    void clearCache(Context context, File file, String str);

    void doCacheLogic(Context context, IMediaPlayer iMediaPlayer, String str, Map map, File file);

    boolean hadCached();

    void release();

    void setCacheAvailableListener(PlaceholderMarker placeholderMarker);
}
