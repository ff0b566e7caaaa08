/*
 * Holds a Throwable and an int handled flag, 1 or 0, which the static field updater can change
 * atomically.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThrowableHolder {
    public static final AtomicIntegerFieldUpdater<ThrowableHolder> handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ThrowableHolder.class, "_handled");
    public final Throwable cause;
    private volatile int _handled;

    public ThrowableHolder(boolean handled, Throwable cause) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Uses the runtime class, so a subclass prints its own simple name, followed by the cause
        // in square brackets.
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
