package com.garlario.flash.obfuscated;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/** How long an I/O operation may take, and by when it must be done. */
public class AbstractTimeout {
    /** A timeout that never expires. */
    public static final AbstractTimeout NONE = new NoOpTimeout();

    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    public AbstractTimeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public AbstractTimeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    /** Throws when the thread was interrupted or the deadline passed. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
