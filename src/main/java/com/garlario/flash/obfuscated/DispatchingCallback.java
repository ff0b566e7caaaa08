/*
 * One class serves many small ExoPlayer and editor callbacks, selected by the type code given to
 * the constructor. Methods that switch on type choose their behaviour from it: fromBundle picks
 * which CREATOR restores a Bundle, createExtractors() picks one audio extractor, accept picks a
 * DRM key event, invoke picks a player listener event, and getConstructor picks an extension
 * extractor to find by reflection. The other methods act the same for every type. A code that a
 * method does not match falls to that method's default branch, so each instance behaves as
 * intended only through the interface its code was chosen for.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.ColorInfo;
import com.garlario.flashai.view.editor.EditorContainer;
import com.garlario.flashai.view.editor.EditorView;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public final class DispatchingCallback implements ExtractorsFactory, Bundleable.Creator, ChunkExtractor.Factory, CacheKeyFactory, DebugViewProvider, ListenerSet.IterationFinishedEvent, Consumer, TrackSelector.InvalidationListener, DrmSessionManager.DrmSessionReference, EditorView.TextChangeListener, ListenerSet.Event {
    /**
     * The type code read by every switch below; it is fixed at construction.
     */
    public final int type;

    public DispatchingCallback(int i) {
        this.type = i;
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Delegates to ExoPlayer's bundled chunk extractor factory whatever the type, passing all
        // arguments through.
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        // The cache key is the DataSpec's key, or its URI string when that key is null.
        return CacheKeyUtil.getCacheKey(dataSpec);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Codes 2, 3, 6, 9, 11, 12, 20, 21 and 22 each select one CREATOR; for example, type 11
        // restores a Cue. Any other code, including codes used only by other methods here,
        // restores an ExoPlaybackException.
        switch (this.type) {
            case 2:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            case 3:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            case 6:
                return AudioAttributes.CREATOR.fromBundle(bundle);
            case 9:
                return ColorInfo.CREATOR.fromBundle(bundle);
            case 11:
                return Cue.CREATOR.fromBundle(bundle);
            case 12:
                return CueGroup.CREATOR.fromBundle(bundle);
            case 20:
                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
            case 21:
                return DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);
            case 22:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            default:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory, the URI and the response headers to ExtractorHelper, which builds
        // the result.
        return ExtractorHelper.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Builds a SurfaceView of the requested width and height through SurfaceViewFactory.
        return SurfaceViewFactory.createSurfaceView(i, i2);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 27 casts the listener and reports nothing. Every other code calls
        // onRenderedFirstFrame on the listener, so a wrong argument type throws
        // ClassCastException.
        switch (this.type) {
            case 27:
                Player.Listener listener = (Player.Listener) obj;
                // A processed seek: Player.Listener of this ExoPlayer no longer has its own event for it.
                return;
            default:
                Player.Listener listener2 = (Player.Listener) obj;
                listener2.onRenderedFirstFrame();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // The collector's end-of-iteration event before a player is set: there is nothing to report.
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        // DownloadHelper's track selector needs no re-selection when its selections are invalidated.
    }

    @Override // com.garlario.flashai.view.editor.EditorView.TextChangeListener
    public final void onTextChanged(String str) {
        // The editor's text changes need nothing here, as in EditorContainer's own listener.
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Types 0, 1, 4 and 5 give a one-element array holding, in that order, an AC-3, AC-4, ADTS
        // or AMR extractor. Any other code returns ExtractorHelper.emptyExtractors.
        switch (this.type) {
            case 0:
                return new Extractor[]{new Ac3Extractor()};
            case 1:
                return new Extractor[]{new Ac4Extractor()};
            case 4:
                return new Extractor[]{new AdtsExtractor()};
            case 5:
                return new Extractor[]{new AmrExtractor()};
            default:
                return ExtractorHelper.emptyExtractors();
        }
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        // Type 15 reports restored DRM keys and type 16 removed keys; every other code reports
        // loaded keys. The argument must be a DrmSessionEventListener.EventDispatcher, or the cast
        // throws ClassCastException.
        switch (this.type) {
            case 15:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            case 16:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    // The constructor sources of DefaultExtractorsFactory's extension loaders (a private type of it).
    public final Constructor getConstructor() throws ReflectiveOperationException {
        // Type 18 returns the FLAC extractor's constructor only when FlacLibrary.isAvailable
        // returns TRUE, and null otherwise. Every other code returns the MIDI extractor's
        // no-argument constructor. An absent class or method surfaces as
        // ReflectiveOperationException to the caller.
        switch (this.type) {
            case 18:
                // The FLAC extension's extractor, only when its native library is there.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    // asSubclass checks that the loaded class is an Extractor; the constructor
                    // found takes one int argument, the extractor flags.
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
                }
                return null;
            default:
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        // Releasing the reference changes no state here; it only calls NoOpHelper.noOp, whatever
        // the type.
        NoOpHelper.noOp();
    }
}
