/*
 * Returns the exception held by a FailureWrapper, or null for any other object, including null.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public abstract class FailureHolder implements Serializable {
    public static final Throwable extractThrowable(Object obj) {
        if (obj instanceof FailureWrapper) {
            return ((FailureWrapper) obj).exception;
        }
        return null;
    }
}
