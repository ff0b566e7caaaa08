/*
 * Abstract base whose static initializer picks one ExecutorStrategy when the class loads:
 * LegacyExecutor below SDK 34, otherwise ModernExecutor. It also holds a shared DefaultSync.
 */
package com.garlario.flash.obfuscated;

public abstract class SeededRandomBase {
    public static final DefaultSync defaultSync = new DefaultSync();
    public static final ExecutorStrategy executor;

    static {
        ExecutorStrategy selected;
        Integer num = BuildInfo.SDK_INT;
        // An unknown SDK level is treated like level 34 or above
        if (num != null && num.intValue() < 34) {
            selected = new LegacyExecutor();
        } else {
            selected = new ModernExecutor();
        }
        executor = selected;
    }

    public SeededRandomBase() {
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public SeededRandomBase(int marker) {
    }
}
