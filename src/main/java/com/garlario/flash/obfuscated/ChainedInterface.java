package com.garlario.flash.obfuscated;

/**
 * Marker interface that adds nothing to BaseCallback.
 */
public interface ChainedInterface extends BaseCallback {
}
