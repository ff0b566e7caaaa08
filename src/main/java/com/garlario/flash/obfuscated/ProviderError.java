package com.garlario.flash.obfuscated;

/**
 * An identifier provider that cannot serve this device, e.g. "Unsupported".
 */
public class ProviderError extends RuntimeException {
    public ProviderError(String message) {
        super(message);
    }
}
