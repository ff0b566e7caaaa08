package com.garlario.flash.obfuscated;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Helper for platform calls on {@link ContentInfo}, {@link LogSessionId} and {@link WindowInsets}.
 */
public abstract class ContentInfoHelper {

    /**
     * The clip to be inserted.
     */
    public static void setClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }

    /**
     * The source of the clip.
     */
    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    /**
     * Set the additional options.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    /**
     * Set the optional link URI.
     */
    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * Set the optional extras.
     */
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * Creates a builder for the given clip and source.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        // ContentInfo.Builder exists only from API level 31, so callers need an SDK check before
        // reaching the builder methods here.
        return new ContentInfo.Builder(clip, source);
    }

    /**
     *  Build a new builder initialized from an existing ContentInfo. Can be used
     *  to create a modified copy.
     */
    public static ContentInfo.Builder copyContentInfoBuilder(ContentInfo info) {
        // The copy starts from every field of info. Later setters change only the builder and
        // leave info as it was.
        return new ContentInfo.Builder(info);
    }

    /**
     * This uses equals on the given id, so a null id throws NullPointerException.
     */
    public static boolean isLogSessionNone(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static void noOp() {}

    /**
     * The platform returns null when the display has no rounded corner at that position, so
     * callers must handle null. This also needs API level 31.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
