/*
 * Wraps an Invoker as a cancellation handler. invoke casts its argument to Throwable, passes it to
 * the wrapped invoker and returns the unit value.
 */
package com.garlario.flash.obfuscated;

public final class InvokeOnCancel
implements CallbackHandler,
Invoker {
    public final FunctionBase continuation;

    public InvokeOnCancel(Invoker invoker) {
        // The cast means the invoker must also be a FunctionBase.
        this.continuation = (FunctionBase) invoker;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable)object;
        ((Invoker) this.continuation).invoke(throwable);
        return UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return "InvokeOnCancel[" + this.continuation.getClass().getSimpleName() + '@' + Hashing.hexAddress(this) + ']';
    }
}
