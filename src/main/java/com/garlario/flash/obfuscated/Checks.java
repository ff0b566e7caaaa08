package com.garlario.flash.obfuscated;

/**
 * Checks shared across the app (the library area adds its members). sdkInitTime: when the launch
 * report's parameters were first built (-1 = not yet).
 */
public final class Checks {
    public static long sdkInitTime = -1L;
}
