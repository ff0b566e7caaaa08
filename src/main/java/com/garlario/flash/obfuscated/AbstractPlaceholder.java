package com.garlario.flash.obfuscated;

/**
 * Abstract subtype of ChainLink for handlers that act on the job's cancellation.
 */
public abstract class AbstractPlaceholder extends ChainLink {
    @Override
    public void complete(Throwable cause) {
        onCancelled(cause);
    }

    /** Runs with the cause when the job is cancelled; a node that acts in invoke leaves it empty. */
    public void onCancelled(Throwable cause) {
    }
}
