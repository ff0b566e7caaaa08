package com.garlario.flash.obfuscated;

/**
 * Represents a two-arity function call.
 */
public interface BinaryInvoker extends BaseCallback {

    /**
     * Called with both arguments in order, and the result type is left to implementers.
     */
    Object invoke(Object value1, Object value2);
}
