package com.garlario.flash.obfuscated;

import java.io.Closeable;
import java.io.IOException;

/** A source of bytes: read moves up to byteCount bytes into sink and gives their count, -1 at the end. */
public interface ByteSourceBase extends Closeable {
    long read(BufferSink sink, long byteCount) throws IOException;

    AbstractTimeout timeout();

    @Override
    void close() throws IOException;
}
