/*
 * Provides static hooks, each taking an ExoPlayer AnalyticsListener, an event time and the payload
 * of one kind of playback, loading, decoder, DRM or device event. Every method body is empty, so a
 * call reads none of its arguments, invokes no listener callback and changes nothing. Null
 * listeners, times or payloads therefore pass through without a NullPointerException. No field or
 * shared state exists, so the calls need no order and no synchronization.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * Being abstract, it cannot be created with new, and all its members are static methods with empty
 * bodies.
 */
public abstract class AnalyticsEventNotifier {
    /**
     * Takes only the listener and event time, and returns at once without touching either.
     */
    public static void notifyIdle(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyStopped(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The int is accepted in any range, negatives included, because nothing validates or stores
     * it.
     */
    public static void notifyIntEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int value) {
    }

    /**
     * The exception is neither rethrown nor logged, so an error handed here goes no further.
     */
    public static void notifyError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    public static void notifyCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The count and long value are not combined, so zero or overflowing values cause no arithmetic
     * failure.
     */
    public static void notifyIntLong(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int count, long value) {
    }

    /**
     * Takes the Player and an Events set instead of an event time; the player is not queried, so
     * its state is never read here.
     */
    public static void notifyEvents(AnalyticsListener listener, Player player, AnalyticsListener.Events events) {
    }

    public static void notifyFlag(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    public static void notifyFlagChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Starts the four load methods that share LoadEventInfo and MediaLoadData parameters; none of
     * them reads those objects.
     */
    public static void notifyLoadStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Besides the load data, takes the IOException and a wasCanceled flag; the error is not
     * thrown, so the caller's flow continues normally.
     */
    public static void notifyLoadError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void notifyLoadCanceled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void notifyBoolState(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    public static void notifyLongValue(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long value) {
    }

    /**
     * The media item may be null and the reason any int, since neither is inspected.
     */
    public static void notifyMediaItemTransition(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
    }

    public static void notifyMediaMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void notifyMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    public static void notifyPlayWhenReady(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag, int value) {
    }

    public static void notifyPlaybackParameters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void notifyRepeatMode(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int mode) {
    }

    public static void notifyShuffleMode(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int mode) {
    }

    /**
     * The PlaybackException is accepted without being thrown, wrapped or logged.
     */
    public static void notifyPlayerError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
    }

    public static void notifyPlayerErrorChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
    }

    public static void notifySeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The flag and the state int are independent inputs, and no combination of them is rejected.
     */
    public static void notifyPlaybackState(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag, int state) {
    }

    public static void notifyAudioAttributes(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
    }

    public static void notifyPlaylistMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void notifyVideoState(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {
    }

    /**
     * Takes the old and new positions and a reason, but compares nothing between the two
     * positions.
     */
    public static void notifyPositionDiscontinuity(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * The output is typed as Object and never cast, so any kind of object is accepted without a
     * ClassCastException.
     */
    public static void notifyRenderedFrame(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
    }

    public static void notifySurfaceSize(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int value) {
    }

    public static void notifyDroppedFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long value) {
    }

    public static void notifyAudioSinkUnderrun(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long value) {
    }

    public static void notifyLoadingChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyFirstFrame(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifySkipSilence(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    public static void notifyAudioEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Width and height are not checked, so zero or negative sizes are accepted.
     */
    public static void notifyVideoSize(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {
    }

    public static void notifyAudioSessionId(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {
    }

    public static void notifyTrackParameters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void notifyTracksChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Tracks tracks) {
    }

    public static void notifyDownstreamFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    public static void notifyAudioError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    /**
     * The decoder name may be null or empty, since no string operation is applied to it.
     */
    public static void notifyAudioDecoderInit(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long value) {
    }

    public static void notifyAudioDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long value, long duration) {
    }

    public static void notifyAudioDecoderReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {
    }

    public static void notifyAudioEnabledCounters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioPositionUpdate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long value, int count) {
    }

    public static void notifyAudioInputFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    public static void notifyAudioInputFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * The float ratio is not used in any division or comparison, so NaN or zero is accepted.
     */
    public static void notifyVideoPixelAspect(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height, int rotation, float ratio) {
    }

    public static void notifyDrmError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    public static void notifyVideoSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
    }

    /**
     * The volume is not clamped to any range.
     */
    public static void notifyVolume(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float volume) {
    }

    public static void notifyVideoDecoderInit(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long value) {
    }

    public static void notifyVideoDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long value, long duration) {
    }

    public static void notifyVideoDecoderReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {
    }

    public static void notifyVideoEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoInputFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    public static void notifyVideoInputFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyDroppedVideoFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long value) {
    }

    public static void notifyDrmSessionEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {
    }

    public static void notifyDrmSessionError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    /**
     * Three numeric values arrive here, and with no division, a zero count or byte total causes no
     * failure.
     */
    public static void notifyBandwidth(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int count, long bytes, long bitrate) {
    }

    public static void notifyAvailableCommands(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.Commands commands) {
    }

    public static void notifyLoadBytes(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int count, long first, long second) {
    }

    public static void notifyCues(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
    }

    /**
     * The raw List is never iterated, so its size and element types do not matter.
     */
    public static void notifyMetadataOutput(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, List list) {
    }

    /**
     * The trackType int is not checked against any set of track constants.
     */
    public static void notifyAudioUnderrunCounters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoUnderrunCounters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    public static void notifyDecoderInit(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long value) {
    }

    public static void notifyRendererFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, Format format) {
    }

    public static void notifyDeviceInfo(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
    }

    /**
     * The volume and muted flag are taken separately, and their consistency is not checked.
     */
    public static void notifyDeviceVolume(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int volume, boolean muted) {
    }

    public static void notifyUpstreamFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * Like the key-removal hook below, this takes only the listener and event time.
     */
    public static void notifyDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }
}
