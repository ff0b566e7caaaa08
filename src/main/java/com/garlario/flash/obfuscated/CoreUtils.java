package com.garlario.flash.obfuscated;

/** Helpers of undispatched coroutine starts. */
public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * Finds the undispatched coroutine among the callers of continuation and has it keep context
     * and oldValue, to restore when it resumes; null when there is none.
     */
    public static UndispatchedResumeCoroutine updateUndispatched(Continuation continuation, CoroutineContext context, Object oldValue) {
        CoroutineStackFrame frame = continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
        while (frame != null) {
            if (frame instanceof UndispatchedResumeCoroutine) {
                UndispatchedResumeCoroutine coroutine = (UndispatchedResumeCoroutine) frame;
                coroutine.threadLocal.set(new Pair2(context, oldValue));
                return coroutine;
            }
            frame = frame.getCallerFrame();
        }
        return null;
    }
}
