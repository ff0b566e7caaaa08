/*
 * An unchecked exception with message, message-and-cause, and no-argument constructors.
 */
package com.garlario.flash.obfuscated;

public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable th) {
        super(message, th);
    }

    public AppException() {
    }
}
