/*
 * Computes a value on first request and caches it for all later calls.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyValue {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile Object value;

    public abstract Object compute(Object... objects);

    public final Object getOrCompute(Object... objectArr) {
        // Double-checked: the unlocked check skips the lock after initialization, and the locked
        // check stops two threads from computing. A null result is cached too, and arguments on
        // later calls are ignored.
        if (!this.initialized.get() && this.value == null) {
            synchronized (this) {
                if (!this.initialized.get() && this.value == null) {
                    this.value = compute(objectArr);
                    this.initialized.set(true);
                }
            }
        }
        return this.value;
    }
}
