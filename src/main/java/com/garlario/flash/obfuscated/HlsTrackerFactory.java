/*
 * Playlist tracker factory for ExoPlayer's HLS source. Each call builds a new
 * DefaultHlsPlaylistTracker from the given data source factory, load-error policy and playlist
 * parser factory, with no further configuration.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class HlsTrackerFactory implements HlsPlaylistTracker.Factory {
   @Override
   public final HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy errorPolicy, HlsPlaylistParserFactory parserFactory) {
      return new DefaultHlsPlaylistTracker(dataSourceFactory, errorPolicy, parserFactory);
   }
}
