/*
 * Compresses bytes passed to write with a java.util.zip Deflater and places the output in a
 * BufferedDataSink's buffer, which hands full segments on to the wrapped sink. write gives the
 * deflater one source segment at a time and drains it before that segment is recycled. flush
 * forces a sync flush, and close finishes the stream once.
 */
package com.garlario.flash.obfuscated;

import java.util.zip.Deflater;

public final class DeflaterSink implements DataSink
{
    public final BufferedDataSink bufferedSink;
    public final Deflater deflater;
    /**
     * Set by close even when a step failed, so later close calls return at once and cleanup runs
     * at most once.
     */
    public boolean finished;

    public DeflaterSink(final BufferSink bufferSink, final Deflater deflater) {
        super();
        this.bufferedSink = ToastUtil.buffer(bufferSink);
        this.deflater = deflater;
    }

    @Override
    public final void close() {
        final Deflater deflater = this.deflater;
        if (this.finished) {
            return;
        }
        // Try every cleanup step and report only the first failure
        Throwable error = null;
        try {
            // finish followed by deflate(false) drains the trailing compressed bytes before end
            // frees the deflater's native memory. The deflater is unusable after end, so this
            // order matters.
            deflater.finish();
            this.deflate(false);
        }
        catch (Throwable t) {
            error = t;
        }
        try {
            deflater.end();
        }
        catch (Throwable t) {
            if (error == null) {
                error = t;
            }
        }
        try {
            this.bufferedSink.close();
        }
        catch (Throwable t) {
            if (error == null) {
                error = t;
            }
        }
        this.finished = true;
        if (error != null) {
            throw rethrow(error);
        }
    }

    public final void deflate(final boolean syncFlush) {
        final BufferSink buffer = this.bufferedSink.buffer;
        Segment segment;
        while (true) {
            // Asks for a segment with at least one free byte. Segment.SIZE - limit is its free
            // space, e.g. limit 8000 leaves 192 bytes.
            segment = buffer.writableSegment(1);
            final Deflater deflater = this.deflater;
            final byte[] data = segment.data;
            int deflated;
            if (syncFlush) {
                final int limit = segment.limit;
                // SYNC_FLUSH pushes out all pending output.
                deflated = deflater.deflate(data, limit, Segment.SIZE - limit, Deflater.SYNC_FLUSH);
            }
            else {
                final int limit = segment.limit;
                deflated = deflater.deflate(data, limit, Segment.SIZE - limit);
            }
            // Any output keeps the loop going; it stops only on a pass that wrote nothing while
            // the deflater needs more input.
            if (deflated > 0) {
                segment.limit += deflated;
                buffer.size += deflated;
                this.bufferedSink.emitCompleteSegments();
            }
            else if (this.deflater.needsInput()) {
                break;
            }
        }
        // When the last segment received nothing, it is unlinked and returned to SegmentPool, so
        // no empty segment stays in the buffer.
        if (segment.pos == segment.limit) {
            buffer.head = segment.pop();
            SegmentPool.recycle(segment);
        }
    }

    @Override
    public final void flush() {
        this.deflate(true);
        this.bufferedSink.flush();
    }

    @Override
    public final AbstractTimeout timeout() {
        return this.bufferedSink.sink.timeout();
    }

    @Override
    public final String toString() {
        return "DeflaterSink(" + this.bufferedSink + ')';
    }

    @Override
    public final void write(final BufferSink source, long byteCount) {
        Checks.checkNotNullArgument(source, "source");
        // Throws when byteCount is negative or larger than source.size.
        Checks.checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
            final Segment head = source.head;
            Checks.checkNotNull(head);
            // Each pass takes at most one segment's readable bytes: with byteCount 10000 and 8192
            // readable in head, 8192 go now and 1808 on the next pass.
            final int toDeflate = (int)Math.min(byteCount, head.limit - head.pos);
            this.deflater.setInput(head.data, head.pos, toDeflate);
            // Deflater keeps a reference to head.data rather than a copy, so the input is fully
            // consumed here before the segment can be recycled below.
            this.deflate(false);
            final long size = source.size;
            final long consumed = toDeflate;
            source.size = size - consumed;
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }
            byteCount -= consumed;
        }
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast lets close rethrow any Throwable, checked or not, without a throws
        // clause.
        throw (T)thrown;
    }
}
