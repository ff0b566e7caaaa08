package com.garlario.flash.obfuscated;

/**
 * Calling getCallerFrame repeatedly walks up the chain of calling frames.
 */
public interface CallerFrame {

    /**
     * Returns the frame that called this one.
     */
    CallerFrame getCallerFrame();
}
