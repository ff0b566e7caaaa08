/*
 * Reads ahead from a buffered upstream source by copying bytes out of the upstream buffer from
 * position onward with buffer.copyTo. The constructor records the buffer's head segment and that
 * segment's offset. Each read checks that both still match, and throws if the upstream has been
 * read in the meantime.
 */
package com.garlario.flash.obfuscated;

public final class PeekSource implements ByteSourceBase {
    public boolean closed;
    public long position;
    public final BufferedByteSource upstream;
    public final BufferSink buffer;
    public Segment segment;
    public int segmentPos;

    public PeekSource(BufferedByteSource upstream) {
        this.upstream = upstream;
        BufferSink buffer = upstream.buffer();
        this.buffer = buffer;
        Segment head = buffer.head;
        this.segment = head;
        // -1 marks an empty buffer. The head is captured on the first read that finds data.
        this.segmentPos = head != null ? head.pos : -1;
    }

    @Override
    public void close() {
        // Only marks this source as closed; the upstream is left open.
        this.closed = true;
    }

    @Override
    public long read(BufferSink sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (byteCount < 0) {
            throw new IllegalArgumentException(TextFormatter.concatStringAndLong("byteCount < 0: ", byteCount).toString());
        }
        if (!this.closed) {
            Segment segment = this.segment;
            if (segment != null) {
                Segment segment2 = this.buffer.head;
                // A different head or a moved offset means bytes were taken from upstream, so the
                // peek offsets no longer line up.
                if (segment != segment2 || this.segmentPos != segment2.pos) {
                    throw new IllegalStateException("Peek source is invalid because upstream source was used");
                }
            }
            if (byteCount == 0) {
                return 0L;
            }
            // Asks upstream to buffer at least one byte past what has already been peeked. false
            // means the stream has ended, which is reported as -1.
            if (!this.upstream.request(this.position + 1)) {
                return -1L;
            }
            if (this.segment == null && this.buffer.head != null) {
                this.segment = this.buffer.head;
                this.segmentPos = this.buffer.head.pos;
            }
            // For example, with 100 bytes buffered, position 90 and a request for 32, this copies
            // 10 bytes and position becomes 100.
            long min = Math.min(byteCount, this.buffer.size - this.position);
            this.buffer.copyTo(this.position, sink, min);
            this.position += min;
            return min;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override // com.garlario.flash.obfuscated.ByteSourceBase
    public AbstractTimeout timeout() {
        return this.upstream.timeout();
    }
}
