/*
 * Exposes a BufferSink as a java.io.OutputStream. Single bytes go to the sink's writeByte, and
 * byte ranges go to its write with the same offset and count.
 */
package com.garlario.flash.obfuscated;

import java.io.OutputStream;

public final class ByteSinkOutputStream extends OutputStream {
    public final BufferSink sink;

    public ByteSinkOutputStream(BufferSink bufferSink) {
        this.sink = bufferSink;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() {
    }

    @Override
    public final String toString() {
        return this.sink + ".outputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.sink.writeByte(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] data, int i, int i2) {
        LaunchState.checkNotNullParameter(data, "data");
        this.sink.write(data, i, i2);
    }
}
