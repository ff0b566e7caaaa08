/*
 * NullPointerException subtype, built with or without a detail message.
 */
package com.garlario.flash.obfuscated;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String message) {
        super(message);
    }
}
