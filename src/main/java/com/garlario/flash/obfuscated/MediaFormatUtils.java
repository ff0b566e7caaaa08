/*
 * Static helpers that read MediaFormat values with a fallback for an absent key, plus thin
 * pass-throughs that create a MediaSession and set ShortcutInfo.Builder fields. Most getters fall
 * back to -1. Rotation, encoder delay, encoder padding and the generic getter fall back to 0,
 * pixel aspect ratio to 1.0, and subsample offset to Long.MAX_VALUE. The defaulting getters,
 * LocusId, setLongLived and this MediaSession constructor need Android API 29. A key stored with a
 * different type makes the getter throw ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaFormatUtils {
    public static int getMaxInputSize(MediaFormat mediaFormat) {
        // -1 lets a caller tell an unset maximum input size from a real one, since real sizes are
        // positive.
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        // 0 when absent, so a format without rotation is treated as unrotated.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        // Frame rate is a float key, so the fallback is -1.0f and can't be read with getInteger.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int getColorRange(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    public static int getIntOrDefault(MediaFormat mediaFormat, String str) {
        // Works for any key but falls back to 0, so a missing key can't be told apart from a
        // stored 0.
        return mediaFormat.getInteger(str, 0);
    }

    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        // Long.MAX_VALUE marks an absent offset, so any real offset compares smaller.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str, bundle);
    }

    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setLongLived(ShortcutInfo.Builder builder, boolean z) {
        builder.setLongLived(z);
    }

    public static void setPersons(ShortcutInfo.Builder builder, Person[] personArr) {
        builder.setPersons(personArr);
    }

    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        // 1.0 when absent, which treats pixels as square.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getColorTransfer(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        // Encoder delay and padding fall back to 0, so a missing value trims no samples.
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }
}
