/*
 * A continuation wrapper that resumes its inner continuation on the current thread while that
 * continuation's thread-context elements are installed. Its own ThreadLocal can hold a (context,
 * old value) pair, which is restored before the next resume.
 */
package com.garlario.flash.obfuscated;

public final class UndispatchedResumeCoroutine extends ContinuationWrapper {
    public ThreadLocal threadLocal = new ThreadLocal();

    public UndispatchedResumeCoroutine(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override // com.garlario.flash.obfuscated.ContinuationWrapper
    public final void afterResume(Object obj) {
        ThreadLocal threadLocal = this.threadLocal;
        Pair2 pair2 = (Pair2) threadLocal.get();
        UndispatchedResumeCoroutine coroutine = null;
        // A pair left over from an earlier step is restored first and then cleared.
        if (pair2 != null) {
            ItemSelectListener.restoreThreadContext((CoroutineContext) pair2.first, pair2.second);
            threadLocal.set(null);
        }
        Object result = ResultFactory.recoverResult(obj);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        Object oldValue = ItemSelectListener.updateThreadContext(context, null);
        // NO_THREAD_ELEMENTS means the context changed nothing on this thread, so no tracking
        // coroutine is looked up.
        if (oldValue != ItemSelectListener.NO_THREAD_ELEMENTS) {
            coroutine = CoreUtils.updateUndispatched(continuation, context, oldValue);
        }
        try {
            continuation.resumeWith(result);
        } catch (Throwable th) {
            // The context is restored on failure too, unless a tracking coroutine exists and had
            // no pending pair.
            if (coroutine == null || coroutine.clearThreadLocal()) {
                ItemSelectListener.restoreThreadContext(context, oldValue);
            }
            throw th;
        }
        // If a tracking coroutine exists but had no pair pending, restoring is left to it and
        // nothing is restored here.
        if (coroutine != null && !coroutine.clearThreadLocal()) {
            return;
        }
        ItemSelectListener.restoreThreadContext(context, oldValue);
    }

    /**
     * Returns true and clears the slot only if a pair was pending.
     */
    public final boolean clearThreadLocal() {
        ThreadLocal threadLocal = this.threadLocal;
        if (threadLocal.get() == null) {
            return false;
        }
        threadLocal.set(null);
        return true;
    }
}
