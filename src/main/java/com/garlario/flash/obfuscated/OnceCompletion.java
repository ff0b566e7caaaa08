/*
 * Forwards the first completion cause to handler and ignores every later one. A compare-and-set
 * flips _invoked from 0 to 1 exactly once, so even concurrent calls run handler.invoke at most
 * once.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCompletion extends AbstractPlaceholder {
    /**
     * The updater needs a volatile int field with exactly this name. If the field is renamed or
     * retyped, creating the updater throws during class initialization.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCompletion.class, "_invoked");
    public final ChainLink handler;


    private volatile int _invoked;

    public OnceCompletion(ChainLink chainLink) {
        this.handler = chainLink;
        this._invoked = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Throwable, so only a Throwable or null may be passed. The method
        // always returns UnitValue.INSTANCE.
        complete((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override // com.garlario.flash.obfuscated.AbstractPlaceholder
    public final void complete(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
