/*
 * Gathers one empty static method per Player.Listener callback. Each takes the listener first,
 * followed by that callback's own arguments. None reads its arguments, touches the listener or
 * returns a value, so calling any of them has no effect. Several pairs share a parameter list and
 * differ only by name, so at call sites the method name alone picks the callback.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

// No-op default handlers for Player.Listener callbacks.
public abstract class PlayerListenerNotifier {

    /**
     * Every body here is empty, so null for any argument, the listener included, throws nothing.
     */
    public static void notifyAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    public static void notifyAudioSessionIdChanged(Player.Listener listener, int i) {
    }

    public static void notifyAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    /**
     * Two cue forms exist: this one takes a CueGroup, and notifyCues takes a raw List. Both do
     * nothing.
     */
    public static void notifyCue(Player.Listener listener, CueGroup cueGroup) {
    }

    public static void notifyCues(Player.Listener listener, List list) {
    }

    public static void notifyDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void notifyDeviceVolumeChanged(Player.Listener listener, int i, boolean z) {
    }

    public static void notifyEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    /**
     * notifyIsLoadingChanged and notifyLoadingChanged share the parameters (listener, boolean), so
     * only the name tells them apart.
     */
    public static void notifyIsLoadingChanged(Player.Listener listener, boolean z) {
    }

    public static void notifyIsPlayingChanged(Player.Listener listener, boolean z) {
    }

    public static void notifyLoadingChanged(Player.Listener listener, boolean z) {
    }

    public static void notifyMaxSeekToPreviousPositionChanged(Player.Listener listener, long j) {
    }

    public static void notifyMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int i) {
    }

    /**
     * notifyMediaMetadataChanged and notifyPlaylistMetadataChanged both take a MediaMetadata, and
     * nothing in the types keeps the two from being swapped.
     */
    public static void notifyMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void notifyMetadata(Player.Listener listener, Metadata metadata) {
    }

    /**
     * notifyPlayWhenReadyChanged and notifyPlayerStateChanged both take (listener, boolean, int).
     */
    public static void notifyPlayWhenReadyChanged(Player.Listener listener, boolean z, int i) {
    }

    public static void notifyPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void notifyPlaybackStateChanged(Player.Listener listener, int i) {
    }

    public static void notifyPlaybackSuppressionReasonChanged(Player.Listener listener, int i) {
    }

    /**
     * notifyPlayerError and notifyPlayerErrorChanged both take a PlaybackException.
     */
    public static void notifyPlayerError(Player.Listener listener, PlaybackException playbackException) {
    }

    public static void notifyPlayerErrorChanged(Player.Listener listener, PlaybackException playbackException) {
    }

    public static void notifyPlayerStateChanged(Player.Listener listener, boolean z, int i) {
    }

    public static void notifyPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    /**
     * Overloaded: this form takes only an int, and the next adds old and new PositionInfo before
     * the int. The compiler picks one by argument count.
     */
    public static void notifyPositionDiscontinuity(Player.Listener listener, int i) {
    }

    public static void notifyPositionDiscontinuity(Player.Listener listener, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    /**
     * notifyRenderedFirstFrame and notifySeekProcessed take the listener alone.
     */
    public static void notifyRenderedFirstFrame(Player.Listener listener) {
    }

    public static void notifyRepeatModeChanged(Player.Listener listener, int i) {
    }

    public static void notifySeekBackIncrementChanged(Player.Listener listener, long j) {
    }

    public static void notifySeekForwardIncrementChanged(Player.Listener listener, long j) {
    }

    public static void notifySeekProcessed(Player.Listener listener) {
    }

    public static void notifyShuffleModeEnabledChanged(Player.Listener listener, boolean z) {
    }

    public static void notifySkipSilenceEnabledChanged(Player.Listener listener, boolean z) {
    }

    public static void notifySurfaceSizeChanged(Player.Listener listener, int i, int i2) {
    }

    public static void notifyTimelineChanged(Player.Listener listener, Timeline timeline, int i) {
    }

    public static void notifyTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void notifyTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void notifyVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void notifyVolumeChanged(Player.Listener listener, float f) {
    }
}
