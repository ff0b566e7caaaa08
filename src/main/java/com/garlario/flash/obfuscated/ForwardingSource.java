/*
 * Base byte source that forwards read, close and timeout to the wrapped ByteSourceBase, so a
 * subclass overrides only the calls it changes.
 */
package com.garlario.flash.obfuscated;

import java.io.IOException;

public abstract class ForwardingSource implements ByteSourceBase {
    private final ByteSourceBase delegate;

    public ForwardingSource(ByteSourceBase byteSourceBase) {
        Checks.checkParameterNotNull(byteSourceBase, "delegate");
        this.delegate = byteSourceBase;
    }

    public final ByteSourceBase _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final ByteSourceBase delegate() {
        return this.delegate;
    }

    @Override
    public long read(BufferSink byteBuffer, long j) throws IOException {
        // The sink is null-checked here before the delegate sees it; the byte count passes through
        // as is.
        Checks.checkParameterNotNull(byteBuffer, "sink");
        return this.delegate.read(byteBuffer, j);
    }

    @Override
    public AbstractTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // For example, a subclass named Foo wrapping X prints as Foo(X).
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
