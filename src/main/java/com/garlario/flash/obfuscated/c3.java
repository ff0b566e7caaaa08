package com.garlario.flash.obfuscated;

/**
 * Calling getCallerFrame repeatedly walks up the chain of calling frames.
 */
public interface c3 {

    /**
     * Returns the frame that called this one.
     */
    c3 getCallerFrame();
}
