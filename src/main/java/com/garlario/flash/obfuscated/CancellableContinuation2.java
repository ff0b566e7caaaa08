package com.garlario.flash.obfuscated;

import java.io.Serializable;

/** Base of the compiled lambdas: a function that knows its number of arguments. */
public abstract class CancellableContinuation2 implements BaseCallback, Serializable {
    public final int arity;

    public CancellableContinuation2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
