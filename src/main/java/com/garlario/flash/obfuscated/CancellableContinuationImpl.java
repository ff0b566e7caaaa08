/*
 * Hands a result between a suspending caller and whoever completes the continuation, whichever
 * comes first. awaitResult and afterResume race on _decision through DECISION_UPDATER. If
 * awaitResult wins, it returns the suspended marker, and the later afterResume resumes the
 * intercepted delegate. If afterResume wins, it only records that decision, and awaitResult then
 * reads the state itself. afterCompletion takes the same path as afterResume.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableContinuationImpl extends ContinuationWrapper {
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "_decision");
    /**
     * 0 means undecided, 1 suspended and 2 resumed. It leaves 0 only by CAS, so the first of
     * awaitResult and afterResume decides the path.
     */
    private volatile int _decision = 0;

    public CancellableContinuationImpl(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    public final Object awaitResult() {
        try {
            do {
                int decision = _decision;
                if (decision != 0) {
                    if (decision != 2) {
                        throw new IllegalStateException("Already suspended");
                    }
                    // The state is unwrapped here: a DelegateHolder with a non-null delegate is
                    // replaced by that delegate, and a ThrowableHolder is rethrown as its cause
                    // instead of being returned.
                    Object result = currentState();
                    DelegateHolder holder;
                    if (result instanceof DelegateHolder) {
                        holder = (DelegateHolder) result;
                    } else {
                        holder = null;
                    }
                    if (holder != null) {
                        Delegate delegate = holder.delegate;
                        if (delegate != null) {
                            result = delegate;
                        }
                    }
                    if (result instanceof ThrowableHolder) {
                        throw ((ThrowableHolder) result).cause;
                    }
                    return result;
                }
            } while (!DECISION_UPDATER.compareAndSet(this, 0, 1));
            // Reached only after this thread's CAS moved _decision from 0 to 1. The loop above
            // repeats only when another thread changed the field between the read and the CAS.
            return CoroutineState.COROUTINE_SUSPENDED;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void afterCompletion(Object state) {
        afterResume(state);
    }

    @Override
    public final void afterResume(Object state) {
        do {
            int decision = _decision;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                // This branch runs only after awaitResult has already returned the suspended
                // marker, so the result is delivered through the intercepted continuation instead
                // of being returned to the caller.
                Continuation intercepted = ToastUtil.intercepted(continuation);
                ToastUtil.resumeCancellableWith(ResultFactory.recoverResult(state), intercepted);
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This line always throws, so the throw written around the call in awaitResult is never
        // reached.
        throw (T) thrown;
    }
}
