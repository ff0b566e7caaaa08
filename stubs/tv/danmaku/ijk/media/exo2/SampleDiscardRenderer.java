// Part of the GSYVideoPlayer stand-in: decoding and drawing are the host's, so the ExoPlayer behind
// IjkExo2MediaPlayer gets this one renderer. It takes any track and consumes its samples as the playback
// clock reaches them, so ExoPlayer buffers, plays, pauses, seeks and ends on the real media timeline.
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

final class SampleDiscardRenderer extends BaseRenderer {
    private final DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    private boolean hasPending;
    private long pendingTimeUs;
    private boolean ended;

    SampleDiscardRenderer() {
        super(C.TRACK_TYPE_AUDIO);
    }

    @Override
    public String getName() {
        return "SampleDiscardRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(C.FORMAT_HANDLED);
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        hasPending = false;
        ended = false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        FormatHolder formatHolder = getFormatHolder();
        while (!ended) {
            if (!hasPending) {
                buffer.clear();
                int result = readSource(formatHolder, buffer, 0);
                if (result == C.RESULT_FORMAT_READ) {
                    continue;
                }
                if (result != C.RESULT_BUFFER_READ) {
                    return;
                }
                if (buffer.isEndOfStream()) {
                    ended = true;
                    return;
                }
                hasPending = true;
                pendingTimeUs = buffer.timeUs;
            }
            if (pendingTimeUs > positionUs) {
                return;
            }
            hasPending = false;
        }
    }

    @Override
    public boolean isReady() {
        return ended || hasPending || isSourceReady();
    }

    @Override
    public boolean isEnded() {
        return ended;
    }
}
