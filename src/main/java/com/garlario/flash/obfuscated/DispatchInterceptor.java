package com.garlario.flash.obfuscated;

/** The context element (key IdProviderAdapter.typeOne) that wraps continuations, e.g. to dispatch them. */
public interface DispatchInterceptor extends KeyProvider {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
