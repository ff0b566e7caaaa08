package com.garlario.flash.obfuscated;

import java.util.Arrays;

/** Null, equality and range checks shared by the Kotlin-compiled helpers. */
public final class Intrinsics {
    /** Returned when a state change raced with another and must be tried again. */
    public static final ConfigCacheCallback retryMarker = new ConfigCacheCallback("CONDITION_FALSE", 2);

    private Intrinsics() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Thrown for a lateinit property read before it was set. */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Whether a[aOffset..] and b[bOffset..] hold the same byteCount bytes. */
    public static boolean rangeEquals(byte[] a, int aOffset, int bOffset, byte[] b, int byteCount) {
        return Arrays.equals(a, aOffset, aOffset + byteCount, b, bOffset, bOffset + byteCount);
    }
}
