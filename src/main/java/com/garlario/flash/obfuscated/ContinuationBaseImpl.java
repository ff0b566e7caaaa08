package com.garlario.flash.obfuscated;

import java.io.Serializable;

/**
 * The state machine of a suspend function: invokeSuspend runs it up to its next suspension or its
 * end, and the result goes on to completion, the caller's continuation.
 */
public abstract class ContinuationBaseImpl implements Continuation, CoroutineStackFrame, Serializable {
    public final Continuation completion;

    public ContinuationBaseImpl(Continuation completion) {
        this.completion = completion;
    }

    /** Runs the state machine with result; COROUTINE_SUSPENDED when it suspended again. */
    public abstract Object invokeSuspend(Object result);

    /** Hands the intercepted form of this continuation back once it is done. */
    public void releaseIntercepted() {
    }

    /**
     * Resumes this frame and, as each completes, its callers in a loop rather than by recursion;
     * the first caller that is no state machine gets the outcome through its own resumeWith.
     */
    @Override
    public final void resumeWith(Object result) {
        ContinuationBaseImpl current = this;
        Object param = result;
        while (true) {
            Continuation completion = current.completion;
            Intrinsics.checkNotNull(completion);
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = Hashing.createFailure(exception);
            }
            current.releaseIntercepted();
            if (!(completion instanceof ContinuationBaseImpl)) {
                completion.resumeWith(outcome);
                return;
            }
            current = (ContinuationBaseImpl) completion;
            param = outcome;
        }
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return completion instanceof CoroutineStackFrame ? (CoroutineStackFrame) completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
