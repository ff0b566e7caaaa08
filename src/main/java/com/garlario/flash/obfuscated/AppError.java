/*
 * Unchecked Error that carries a message and, optionally, a cause.
 */
package com.garlario.flash.obfuscated;

public final class AppError extends Error {
    public AppError(String str) {
        super(str);
    }

    public AppError(String str, Throwable th) {
        super(str, th);
    }
}
