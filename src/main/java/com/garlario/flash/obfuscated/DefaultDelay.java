package com.garlario.flash.obfuscated;

/** The delay source of dispatchers that have none of their own (they are no FlashMarker). */
public final class DefaultDelay {
    public static final int marker = 0;

    private DefaultDelay() {
    }
}
