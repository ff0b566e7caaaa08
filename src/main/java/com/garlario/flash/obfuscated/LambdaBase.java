package com.garlario.flash.obfuscated;

/** Base of the compiled lambdas (the same as CancellableContinuation2). */
public abstract class LambdaBase extends CancellableContinuation2 {
    public LambdaBase(int arity) {
        super(arity);
    }
}
