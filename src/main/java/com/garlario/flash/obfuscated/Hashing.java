package com.garlario.flash.obfuscated;

/** Identity strings for debug output and failure results. */
public final class Hashing {
    /** The hex identity hash of the object. */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static String hexCode(Object obj) {
        return hexAddress(obj);
    }

    public static String identityHash(Object obj) {
        return hexAddress(obj);
    }

    /** Adds suppressed to exception unless they are the same. */
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        if (exception != suppressed) {
            exception.addSuppressed(suppressed);
        }
    }

    /** The result value that carries a failure. */
    public static Object createFailure(Throwable exception) {
        return new FailureWrapper(exception);
    }
}
