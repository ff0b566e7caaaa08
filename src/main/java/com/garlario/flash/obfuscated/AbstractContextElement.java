/*
 * Makes a coroutine-context element act as a context with one entry, keyed by the Marker5 given to
 * its constructor. get returns this only for a key equal to that one, and fold runs the operation
 * once on the accumulator and this. minusKey is delegated to SupportFunctions and plus to
 * ItemSelectListener.
 */
package com.garlario.flash.obfuscated;

public abstract class AbstractContextElement implements KeyProvider {
    private final Marker5 key;

    public AbstractContextElement(Marker5 marker5) {
        this.key = marker5;
    }

    @Override
    public Object fold(Object r, BinaryInvoker operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(r, this);
    }

    @Override
    public KeyProvider get(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public Marker5 getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return SupportFunctions.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ItemSelectListener.plusContext(this, context);
    }
}
