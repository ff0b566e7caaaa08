/*
 * Static hooks for reporting video renderer events to a VideoRendererEventListener, covering
 * decoder life cycle, format changes, frame statistics, errors and size changes. Every method body
 * is empty, so no call reaches the listener, and a null listener does not throw.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public abstract class VideoRendererEvents {
    /**
     * The decoder name and both time values are accepted and dropped, as the other reports here
     * drop their arguments.
     */
    public static void reportDecoderInitialized(VideoRendererEventListener listener, String str, long j, long j2) {
    }

    public static void reportInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    public static void reportDroppedFrames(VideoRendererEventListener videoRendererEventListener, int i, long j) {
    }

    public static void reportDecoderDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void reportDecoderEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void reportFrameProcessingOffset(VideoRendererEventListener videoRendererEventListener, long j, int i) {
    }

    public static void reportInputFormatWithReuse(VideoRendererEventListener videoRendererEventListener, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * The output object and render time are ignored as well; callers get no first-frame notice
     * from this class.
     */
    public static void reportRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Object obj, long j) {
    }

    public static void reportDecoderReleased(VideoRendererEventListener videoRendererEventListener, String str) {
    }

    public static void reportVideoCodecError(VideoRendererEventListener videoRendererEventListener, Exception exc) {
    }

    /**
     * Size changes are not passed on either; the VideoSize argument is never read.
     */
    public static void reportVideoSizeChanged(VideoRendererEventListener videoRendererEventListener, VideoSize videoSize) {
    }
}
