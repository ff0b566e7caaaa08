/*
 * Wraps a Throwable so a failure can travel where a result value is expected; two wrappers are
 * equal when their exceptions are equal.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

/** A result that holds a failure instead of a value. */
public final class FailureWrapper implements Serializable {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureWrapper && Intrinsics.areEqual(exception, ((FailureWrapper) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        // Gives for example "Failure(java.io.IOException: timeout)".
        return "Failure(" + exception + ')';
    }
}
