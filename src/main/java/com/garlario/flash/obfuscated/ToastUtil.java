package com.garlario.flash.obfuscated;

import java.util.Collections;
import java.util.List;

/** Holder of shared static helpers. */
public final class ToastUtil {
    /** An immutable list of the one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** The index of the last element, -1 for an empty list. */
    public static int getLastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Whether the error is the one some Android versions raise from Socket.getsockname on a closed socket. */
    public static boolean isIgnorableAssertionError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }
}
