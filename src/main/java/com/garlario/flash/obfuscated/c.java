package com.garlario.flash.obfuscated;

public abstract class c extends rg implements Continuation, ContextOwner {
    public final CoroutineContext context;

    /**
     * Creates a coroutine with the given parent context.
     *
     * @param parentContext the context of the parent coroutine.
     * @param active        when {@code true} the coroutine is initially active.
     */
    public c(CoroutineContext parentContext, boolean active) {
        // The parent element found under typeThree is handed to r before context is assigned.
        super(active);
        r((CallbackBase) parentContext.get(IdProviderAdapter.typeThree));
        // The stored context contains this object itself, so both context getters return a context
        // that includes the coroutine.
        this.context = parentContext.plus(this);
    }

    /**
     * Returns the context of this coroutine.
     */
    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    /**
     * Returns the context of this coroutine.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    /** Returns the class name followed by " was cancelled". */
    @Override
    public final String f() {
        // For a subclass named Foo this yields "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void q(AppException handler) {
        AppRegistry.handleException(this.context, handler);
    }

    /**
     * Completes this coroutine with the given result, wrapping a failure in a {@link ThrowableHolder}.
     */
    @Override
    public final void resumeWith(Object result) {
        // A failure is wrapped in a ThrowableHolder with false as its first argument. Any other
        // result is passed to t unchanged.
        Throwable throwable = FailureHolder.extractThrowable(result);
        Object state = t(throwable != null ? new ThrowableHolder(
                false,
                throwable
        ) : result);
        // The pending marker means completion is not final yet, so c is skipped.
        if (state == ActivityTask.pendingMarker) return;
        c(state);
    }

    @Override
    public final void w(Object state) {
        if (state instanceof ThrowableHolder) {
            ThrowableHolder stateException = (ThrowableHolder) state;
            Throwable cause = stateException.cause;
        }
    }

    /** The last action after resumeWith completed this coroutine; by default afterCompletion. */
    public void afterResume(Object state) {
        afterCompletion(state);
    }

    /** The final state after resumeWith goes to afterResume. */
    @Override
    public void c(Object finalState) {
        afterResume(finalState);
    }
}
