/*
 * Each write is consumed by skipping byteCount bytes of the source, so the data leaves the buffer
 * and goes nowhere. close and flush do nothing, and timeout reports AbstractTimeout.NONE.
 */
package com.garlario.flash.obfuscated;

/** Sink that drops everything written to it. */
public final class DiscardSink implements DataSink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final AbstractTimeout timeout() {
        return AbstractTimeout.NONE;
    }

    @Override
    public final void write(BufferSink source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }
}
