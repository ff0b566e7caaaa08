package com.garlario.flash.obfuscated;

/** Values of the machine that size the dispatchers. */
public final class SystemProps {
    /** The processors available to the JVM. */
    public static final int value = Runtime.getRuntime().availableProcessors();

    private SystemProps() {
    }
}
