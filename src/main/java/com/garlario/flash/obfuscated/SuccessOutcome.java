package com.garlario.flash.obfuscated;

/**
 * A coroutine dispatcher: the context element (under Key, the interceptor's key) that runs the
 * blocks of coroutines on its threads.
 */
public abstract class SuccessOutcome implements KeyProvider {
    public static final IdProviderAdapter Key = IdProviderAdapter.typeOne;

    /** Runs block on this dispatcher's threads. */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Runs block after a yield; the same as dispatch unless a dispatcher knows better. */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    /** Whether a block must be dispatched rather than run in place. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    /** A view of this dispatcher that runs at most parallelism blocks at a time. */
    public SuccessOutcome limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        return new LimitedParallelismDispatcher(this, parallelism);
    }

    @Override
    public Marker5 getKey() {
        return Key;
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public KeyProvider get(ContextKey key) {
        return key == Key ? this : null;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return SupportFunctions.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ItemSelectListener.plusContext(this, context);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Hashing.hexAddress(this);
    }
}
