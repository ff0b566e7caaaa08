package com.garlario.flash.obfuscated;

/**
 * Where references get their reflected forms. Without full reflection on the class path each
 * reference is its own reflected form.
 */
public final class Reflection {
    public static final Reflection factory = new Reflection();

    private Reflection() {
    }
}
