/*
 * A scoped coroutine bound to a wrapped continuation. Whether it completes or resumes, the
 * recovered result goes on to that continuation. The same continuation is offered as the caller
 * stack frame when it is one.
 */
package com.garlario.flash.obfuscated;

public class ContinuationWrapper extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation continuation;

    public ContinuationWrapper(Continuation continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void afterCompletion(Object obj) {
        // Completion goes through the intercepted continuation with a cancellable resume.
        // afterResume below instead calls resumeWith on the wrapped continuation directly.
        Continuation continuation = ToastUtil.intercepted(this.continuation);
        ToastUtil.resumeCancellableWith(ResultFactory.recoverResult(obj), continuation);
    }

    @Override // com.garlario.flash.obfuscated.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void afterResume(Object obj) {
        this.continuation.resumeWith(ResultFactory.recoverResult(obj));
    }
}
