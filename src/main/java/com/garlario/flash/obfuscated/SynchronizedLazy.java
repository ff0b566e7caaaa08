/*
 * Lazy holder for use across threads: getValue runs the initializer at most once, using
 * double-checked locking on a volatile field. In that field, the sentinel
 * IdProviderAdapter.INSTANCE_5 marks a value not yet computed.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Delegate initializer;
    public volatile Object _value;
    public final Object lock;

    public SynchronizedLazy(Delegate delegate) {
        this.initializer = delegate;
        this._value = IdProviderAdapter.INSTANCE_5;
        this.lock = this;
    }

    /**
     * Serialization writes an InitializedLazy holding the value, which forces initialization
     * first.
     */
    private final Object writeReplace() {
        return new InitializedLazy(this.getValue());
    }

    @Override
    public final Object getValue() {
        Object result;
        Object current = this._value;
        Object uninitialized = IdProviderAdapter.INSTANCE_5;
        // Fast path without locking; the volatile read makes a value stored under the lock visible
        // here.
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            result = this._value;
            if (result == uninitialized) {
                Delegate delegate = this.initializer;
                Intrinsics.checkNotNull(delegate);
                result = delegate.invoke();
                this._value = result;
                // The initializer is dropped after use so whatever it references can be collected.
                // If invoke throws, neither field changes and the next call retries.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != IdProviderAdapter.INSTANCE_5;
    }

    @Override
    public final String toString() {
        // toString never triggers initialization.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
