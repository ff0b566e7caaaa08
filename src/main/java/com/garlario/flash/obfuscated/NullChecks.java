/*
 * Forwards each null check unchanged to the matching Intrinsics method, passing the value and its
 * name or expression text along.
 */
package com.garlario.flash.obfuscated;

/** Null checks. */
public final class NullChecks {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
