package com.garlario.flash.obfuscated;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, ContextOwner {
    public final CoroutineContext context;

    /**
     * Creates a coroutine with the given parent context.
     *
     * @param parentContext the context of the parent coroutine.
     * @param active        when {@code true} the coroutine is initially active.
     */
    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        // The parent element found under typeThree is handed to initParentJob before context is assigned.
        super(active);
        initParentJob((CallbackBase) parentContext.get(IdProviderAdapter.typeThree));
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
    public final String cancellationExceptionMessage() {
        // For a subclass named Foo this yields "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void handleOnCompletionException(AppException handler) {
        AppRegistry.handleException(this.context, handler);
    }

    /**
     * Completes this coroutine with the given result, wrapping a failure in a {@link ThrowableHolder}.
     */
    @Override
    public final void resumeWith(Object result) {
        // A failure is wrapped in a ThrowableHolder with false as its first argument. Any other
        // result is passed to completeOnce unchanged.
        Throwable throwable = FailureHolder.extractThrowable(result);
        Object state = completeOnce(throwable != null ? new ThrowableHolder(
                false,
                throwable
        ) : result);
        // The pending marker means completion is not final yet, so onResumeCompleted is skipped.
        if (state == ActivityTask.pendingMarker) return;
        onResumeCompleted(state);
    }

    @Override
    public final void onCompletion(Object state) {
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
    public void onResumeCompleted(Object finalState) {
        afterResume(finalState);
    }
}
