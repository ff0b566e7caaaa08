package com.garlario.flash.obfuscated;

/**
 * Launch-report state of the process (MainActivity reports the launch once: launchTime -1 means
 * not yet) and parameter checks used by the lifecycle tracker.
 */
public final class LaunchState {
    public static long launchTime = -1L;
    public static boolean launchStarted;

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
