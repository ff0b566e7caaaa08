package com.garlario.flash.obfuscated;

/**
 * Extends BaseCallback without adding methods.
 */
public interface ExtendedMarker extends BaseCallback {
}
