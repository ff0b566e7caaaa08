/*
 * Collects writes in buffer and passes them to the wrapped sink. emitCompleteSegments sends only
 * the bytes that sit in full segments. flush sends every buffered byte and then flushes the sink.
 * close sends what is left and then closes the sink. After close, emitCompleteSegments and flush
 * throw, and a second close does nothing.
 */
package com.garlario.flash.obfuscated;

/** A sink with a buffer in front: writes collect in buffer and go on to sink as whole segments. */
public final class BufferedDataSink {
    public final DataSink sink;
    public final BufferSink buffer = new BufferSink();
    public boolean closed;

    public BufferedDataSink(DataSink sink) {
        this.sink = sink;
    }

    public BufferedDataSink emitCompleteSegments() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            sink.write(buffer, byteCount);
        }
        return this;
    }

    public void flush() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    public void close() {
        if (closed) {
            return;
        }
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } finally {
            closed = true;
            sink.close();
        }
    }

    @Override
    public String toString() {
        return "buffer(" + sink + ')';
    }
}
