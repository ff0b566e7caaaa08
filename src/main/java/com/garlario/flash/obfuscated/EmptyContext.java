/*
 * Singleton coroutine context that holds no elements. get returns null, fold returns the initial
 * value untouched, minusKey returns the context itself, and plus returns the other context, so
 * adding to it yields that context unchanged. readResolve replaces any deserialized copy with
 * instance, keeping a single instance, and hashCode is always 0.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable
{
    private static final long serialVersionUID = 0L;
    public static final EmptyContext instance;

    static {
        instance = new EmptyContext();
    }

    private final Object readResolve() {
        return EmptyContext.instance;
    }

    @Override
    public final Object fold(final Object o, final BinaryInvoker binaryInvoker) {
        return o;
    }

    @Override
    public final KeyProvider get(final ContextKey key) {
        Checks.checkNotNullArgument(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey key) {
        Checks.checkNotNullArgument(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        Checks.checkNotNullArgument(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
