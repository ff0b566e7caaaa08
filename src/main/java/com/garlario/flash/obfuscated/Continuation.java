package com.garlario.flash.obfuscated;

/** A suspended computation that is resumed with a result (a value or a failure). */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
