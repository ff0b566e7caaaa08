package com.garlario.flash.obfuscated;

/** A continuation handed to a dispatcher: the continuation it resumes and its thread-context count or element. */
public abstract class DispatchedContinuation extends DispatchedTask implements Continuation {
    public final Continuation continuation;
    public Object countOrElement;

    public DispatchedContinuation(Continuation continuation) {
        super(-1);
        this.continuation = continuation;
    }
}
