package com.garlario.flash.obfuscated;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.lang.reflect.Method;
import java.util.function.Supplier;

/**
 * Supplies a fresh per-thread encoding cache of emoji2's Utf8Old: the initial value of the
 * library's cache (a private type made by a private method of Utf8Old, reached by reflection).
 */
public final class CacheSupplier implements Supplier {
    @Override
    public Object get() {
        try {
            Method newCache = Utf8Old.class.getDeclaredMethod("lambda$static$0");
            newCache.setAccessible(true);
            return newCache.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
