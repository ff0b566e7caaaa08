/*
 * Wraps a throwable and a handled flag, both passed to the parent. It adds a volatile resumed flag
 * that starts at 0 and is changed atomically through a shared field updater.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeGuard extends ThrowableHolder {
    public static final AtomicIntegerFieldUpdater resumedUpdater;
    private volatile int _resumed;

    static {
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed");
    }

    public ResumeGuard(ContinuationRef continuation, Throwable th, boolean handled) {
        super(handled, th);
        this._resumed = 0;
    }
}
