package com.garlario.flash.obfuscated;

/**
 * A failed OAID lookup (no service, no interface, unsupported device or an empty answer).
 */
public class OaidException extends RuntimeException {
    public OaidException(String message) {
        super(message);
    }
}
