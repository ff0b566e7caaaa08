/*
 * A single-argument function object, shared as INSTANCE, that returns its KeyProvider argument as
 * a SuccessOutcome when it is one and null otherwise.
 */
package com.garlario.flash.obfuscated;

public final class SubtypeFilter extends CancellableContinuation2 implements Invoker {
    public static final SubtypeFilter INSTANCE = new SubtypeFilter(1);

    public SubtypeFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument yields null; an argument that is not a KeyProvider throws
        // ClassCastException.
        KeyProvider selectInstance = (KeyProvider) obj;
        if (selectInstance instanceof SuccessOutcome) {
            return (SuccessOutcome) selectInstance;
        }
        return null;
    }
}
