/*
 * A continuation base that carries a coroutine context and manages an intercepted version of
 * itself. intercepted asks the context's interceptor once, caches its answer and falls back to
 * itself. releaseIntercepted hands a distinct cached continuation back to that interceptor, then
 * stores UninitializedMarker.INSTANCE in the cache.
 */
package com.garlario.flash.obfuscated;

public abstract class InterceptingContinuation extends ContinuationBaseImpl {
    private transient Continuation intercepted;
    private final CoroutineContext _context;

    public InterceptingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // The context is null when this was built from a null completion continuation; this check
        // then throws instead of returning null.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null) {
            return continuation;
        }
        DispatchInterceptor interceptor = (DispatchInterceptor) getContext().get(IdProviderAdapter.typeOne);
        // With no interceptor in the context, or one that returns null, the continuation runs as
        // itself, and that result is cached too.
        if (interceptor == null || (continuation = interceptor.interceptContinuation(this)) == null) {
            continuation = this;
        }
        this.intercepted = continuation;
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Only a continuation the interceptor produced is handed back; nothing is handed back when
        // the cache is empty or holds this object itself.
        if (continuation != null && continuation != this) {
            KeyProvider keyProvider = getContext().get(IdProviderAdapter.typeOne);
            Intrinsics.checkNotNull(keyProvider);
            ((DispatchInterceptor) keyProvider).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = UninitializedMarker.INSTANCE;
    }

    public InterceptingContinuation(Continuation continuation) {
        // Takes the context of the completion continuation, or null when there is no completion.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
