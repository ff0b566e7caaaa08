package com.garlario.flash.obfuscated;

/**
 * Each thread gets the value supplied by bufferPool (a new Utf8Old cache) on its first get.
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
        return this.bufferPool.get();
    }
}
