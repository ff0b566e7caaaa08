package com.garlario.flash.obfuscated;

/** A suspend lambda with a receiver: create makes the state machine that runs it for receiver. */
public abstract class SourceBase extends InterceptingContinuation {
    public SourceBase(Continuation completion) {
        super(completion);
    }

    /** A new run of this lambda for receiver that resumes completion when it ends. */
    public abstract Continuation create(Object receiver, Continuation completion);
}
