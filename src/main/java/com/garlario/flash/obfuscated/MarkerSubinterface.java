package com.garlario.flash.obfuscated;

/**
 * Adds nothing to BaseCallback; it only narrows the type.
 */
public interface MarkerSubinterface extends BaseCallback {
}
