/*
 * Static guard helpers. Every named null check except the plain checkNotNull ends in
 * checkNotNullParameter or checkNotNullExpressionValue, which throw NullPointerException with a
 * message naming the value. The offset check defers to Intrinsics.
 */
package com.garlario.flash.obfuscated;

/**
 * Null, equality and argument checks shared by the Kotlin-compiled helpers. sdkInitTime: when the
 * launch report's parameters were first built (-1 = not yet).
 */
public final class Checks {
    public static long sdkInitTime = -1L;

    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal. Otherwise the answer comes from a's own equals, so an equals that
        // is not symmetric can give different results when the arguments are swapped.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Plain form: the NullPointerException carries no message.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Same as checkNotNullParameter, so the message names the parameter.
     */
    public static void checkNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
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

    public static void checkNotNullArgument(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        Intrinsics.checkOffsetAndCount(size, offset, byteCount);
    }

    public static void checkParallelism(int parallelism) {
        // Zero and negatives throw and 1 is the smallest level accepted; parallelism 0 gives
        // "Expected positive parallelism level, but got 0".
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
