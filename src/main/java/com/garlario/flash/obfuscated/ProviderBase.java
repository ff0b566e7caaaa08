package com.garlario.flash.obfuscated;

/** Marker of providers. */
public interface ProviderBase {
}
