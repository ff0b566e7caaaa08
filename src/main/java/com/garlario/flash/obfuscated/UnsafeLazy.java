/*
 * Holds a value computed on first getValue by the stored initializer; a shared sentinel in value
 * marks the uninitialized state.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

/**
 * A lazy value that runs its initializer on first access, without synchronization.
 */
public final class UnsafeLazy implements Lazy, Serializable {
    public Delegate initializer;
    public Object value;

    /**
     * Serializing stores an InitializedLazy built from getValue, so it forces the initializer to
     * run first.
     */
    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }

    @Override
    public final Object getValue() {
        if (value == IdProviderAdapter.INSTANCE_5) {
            Delegate initializer = this.initializer;
            NullChecks.checkNotNull(initializer);
            value = initializer.invoke();
            // Dropping the initializer lets it be garbage collected; with no locking, two threads
            // may both run it.
            this.initializer = null;
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return value != IdProviderAdapter.INSTANCE_5;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
