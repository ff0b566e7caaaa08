package com.garlario.flash.obfuscated;

import androidx.emoji2.text.flatbuffer.Utf8Old;

/**
 * Each thread gets the value returned by Utf8Old.a() on its first get.
 */
public final class Utf8ThreadLocal extends ThreadLocal
{
    public final CacheSupplier bufferPool;

    public Utf8ThreadLocal(final CacheSupplier bufferPool) {
        super();
        this.bufferPool = bufferPool;
    }

    @Override
    public final Object initialValue() {
        // Throws NullPointerException when bufferPool is null.
        this.bufferPool.getClass();
        return Utf8Old.a();
    }
}
