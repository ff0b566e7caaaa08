package com.garlario.flash.obfuscated;

/**
 * A job: the element of a coroutine context under the key IdProviderAdapter.typeThree. It is
 * active from the start when constructed so, hangs under the parent job handed to initParentJob, and is completed
 * once through completeOnce; subclasses hear of the final state through onCompletion and onResumeCompleted.
 */
public abstract class JobSupport implements KeyProvider, CallbackBase {
    private final boolean startedActive;
    private boolean completed;
    private Object state;
    public CallbackBase parent;

    public JobSupport(boolean active) {
        this.startedActive = active;
    }

    @Override
    public Marker5 getKey() {
        return IdProviderAdapter.typeThree;
    }

    @Override
    public synchronized boolean isActive() {
        return this.startedActive && !this.completed;
    }

    /** Attaches this job to its parent job; null means it has none. */
    public final void initParentJob(CallbackBase parentJob) {
        this.parent = parentJob;
    }

    /**
     * Completes the job with the given state (a value, or a ThrowableHolder for a failure) and
     * returns the final state. A job is completed only once.
     */
    public final Object completeOnce(Object proposedUpdate) {
        synchronized (this) {
            if (this.completed) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate);
            }
            this.completed = true;
            this.state = proposedUpdate;
        }
        onCompletion(proposedUpdate);
        return proposedUpdate;
    }

    /** Called with the final state after the job completed. */
    public void onResumeCompleted(Object finalState) {
    }

    /** Message of the exception a cancelled job reports. */
    public String cancellationExceptionMessage() {
        return "Job was cancelled";
    }

    /** Handles an exception thrown by a completion handler. */
    public void handleOnCompletionException(AppException exception) {
        throw exception;
    }

    /** Called with the final state as soon as the job completes. */
    public void onCompletion(Object finalState) {
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public KeyProvider get(ContextKey key) {
        return key == IdProviderAdapter.typeThree ? this : null;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return key == IdProviderAdapter.typeThree ? EmptyContext.instance : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // A job in the other context replaces this one; otherwise this job is added to it.
        return context.get(IdProviderAdapter.typeThree) != null ? context : context.plus(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (this.completed ? "Completed[" + this.state + "]" : isActive() ? "Active" : "New") + "}";
    }

    /** Whether this job is a scoped coroutine, which resumes its caller when it completes. */
    public boolean isScopedCoroutine() {
        return false;
    }

    /** The last action when the job is completed from outside; a scoped coroutine resumes its caller here. */
    public void afterCompletion(Object state) {
    }

    /** The state of the job: null before it completed, then its final state. */
    public final synchronized Object currentState() {
        return this.state;
    }
}
