/*
 * A cancellation exception that records which job was cancelled and compares equal by message, job
 * and cause.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String str, Throwable th, Job job) {
        super(str);
        this.job = job;
        // A null cause leaves the cause unset rather than initialising it to null.
        if (th != null) {
            initCause(th);
        }
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Stores an empty stack trace instead of capturing the current one, so creating these
        // exceptions avoids the cost of walking the stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JobCancellationException) && Intrinsics.areEqual(((JobCancellationException) obj).getMessage(), getMessage()) && Intrinsics.areEqual(((JobCancellationException) obj).job, this.job) && Intrinsics.areEqual(((JobCancellationException) obj).getCause(), getCause()));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String message = getMessage();
        Intrinsics.checkNotNull(message);
        // Needs a non-null message and job, or it throws. For message hash m, job hash j and no
        // cause, the result is (31m + j) * 31; a cause adds its own hash.
        int hashCode = ((31 * message.hashCode()) + this.job.hashCode()) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override // java.lang.Throwable, java.lang.Object
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
