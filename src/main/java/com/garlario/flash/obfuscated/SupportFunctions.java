package com.garlario.flash.obfuscated;

/** The default behaviour of a context element. */
public final class SupportFunctions {
    private SupportFunctions() {
    }

    /** An element without key is empty; any other key leaves the element. */
    public static CoroutineContext minusKey(KeyProvider element, ContextKey key) {
        return element.get(key) != null ? EmptyContext.instance : element;
    }
}
