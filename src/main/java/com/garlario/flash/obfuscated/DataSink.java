/*
 * A closeable, flushable destination that is written from a BufferSink with a byte count and
 * reports its timeout.
 */
package com.garlario.flash.obfuscated;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush();

    AbstractTimeout timeout();

    void write(BufferSink source, long byteCount);
}
