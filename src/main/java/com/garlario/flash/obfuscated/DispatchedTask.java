/*
 * Abstract runnable that resumes a coroutine continuation with a stored result on whatever thread
 * runs it. Subclasses supply the delegate, the state through takeState, and cancellation cleanup.
 * run installs the coroutine's thread context and chooses cancellation, failure or success. It
 * then resumes the continuation and restores the context, and any throwable escaping this is
 * reported through handleFatalException.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends AbstractTask {
    /**
     * Modes 1 and 2 make run check the context's job for cancellation before a successful resume;
     * other values skip the check.
     */
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        super(0L, TaskContexts.defaultContext);
        this.resumeMode = resumeMode;
    }

    public abstract void cancelResult(Object state, CancellationException cause);

    /**
     * Returns the stored cause only when state is a ThrowableHolder, and null for any other state,
     * including null.
     */
    public Throwable getExceptionFromResult(Object state) {
        ThrowableHolder failure;
        if(state instanceof ThrowableHolder) {
            failure = (ThrowableHolder)state;
        }
        else {
            failure = null;
        }
        return failure == null ? null : failure.cause;
    }

    public abstract Continuation getDelegate();

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        // Reports nothing when both are null; when both exist the second is added as suppressed to
        // the first, which becomes the reported cause.
        if(exception == null && finallyException == null) {
            return;
        }
        if(exception != null && finallyException != null) {
            Hashing.addSuppressed(exception, finallyException);
        }
        Throwable cause = exception == null ? finallyException : exception;
        String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        Intrinsics.checkNotNull(cause);
        AppError error = new AppError(message, cause);
        CoroutineContext context = this.getDelegate().getContext();
        AppRegistry.handleException(context, error);
    }

    @Override
    public final void run() {
        Object afterTaskResult;
        Object finallyResult;
        Object unit = UnitValue.INSTANCE;
        IntHolder taskContext = this.taskContext;
        try {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation)this.getDelegate();
            Continuation continuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ItemSelectListener.updateThreadContext(context, countOrElement);
            // An undispatched completion is looked up only when updateThreadContext changed
            // something, which it signals by returning a value other than NO_THREAD_ELEMENTS.
            UndispatchedResumeCoroutine undispatchedCompletion = oldValue == ItemSelectListener.NO_THREAD_ELEMENTS ? null : CoreUtils.updateUndispatched(continuation, context, oldValue);
            try {
                CoroutineContext resumeContext = continuation.getContext();
                Object state = this.takeState();
                Throwable exception = this.getExceptionFromResult(state);
                CallbackBase job = exception == null && ((this.resumeMode == 1 || this.resumeMode == 2)) ? ((CallbackBase)resumeContext.get(IdProviderAdapter.typeThree)) : null;
                // An inactive job beats a successful state: the subclass cleans up the state with
                // the cancellation cause, and the continuation resumes with that failure instead.
                if(job != null && !job.isActive()) {
                    CancellationException cause = ((CancellableContinuation)job).getCancellationException();
                    this.cancelResult(state, cause);
                    continuation.resumeWith(Hashing.createFailure(cause));
                }
                else if(exception != null) {
                    continuation.resumeWith(Hashing.createFailure(exception));
                }
                else {
                    continuation.resumeWith(this.getSuccessfulResult(state));
                }
                // The context is restored unless an undispatched completion still owns the
                // thread-local, both here and in the catch below before rethrowing.
                if(undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
                    ItemSelectListener.restoreThreadContext(context, oldValue);
                }
            }
            catch(Throwable resumeError) {
                if(undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
                    ItemSelectListener.restoreThreadContext(context, oldValue);
                }
                throw resumeError;
            }
        }
        catch(Throwable error) {
            // getClass throws only if taskContext is null; that error becomes a failure value
            // whose throwable is reported together with the original error.
            try {
                taskContext.getClass();
                afterTaskResult = unit;
            }
            catch(Throwable afterTaskError) {
                afterTaskResult = Hashing.createFailure(afterTaskError);
            }
            this.handleFatalException(error, FailureHolder.extractThrowable(afterTaskResult));
            return;
        }
        try {
            taskContext.getClass();
            finallyResult = unit;
        }
        catch(Throwable afterTaskError) {
            finallyResult = Hashing.createFailure(afterTaskError);
        }
        // On the normal path only that post-run throwable, if any, is reported.
        this.handleFatalException(null, FailureHolder.extractThrowable(finallyResult));
    }

    public abstract Object takeState();
}
