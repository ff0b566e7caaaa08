package com.garlario.flash.obfuscated;

/**
 * Marker of the identifier SDK's adapter (IdProviderAdapter); it declares no members.
 */
public interface Capability {
}
