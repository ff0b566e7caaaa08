package com.garlario.flash.obfuscated;

/** A job as its children see it: it is cancelled by a child's failure or by its parent's cancellation. */
public interface CancellableContinuation extends CancellableJob {
    Object getState();

    boolean cancelFromChild(Throwable cause);

    void parentCancelled(CancellableContinuation parentJob);
}
