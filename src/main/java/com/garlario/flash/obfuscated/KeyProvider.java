package com.garlario.flash.obfuscated;

/**
 * Implementations expose a Marker5 value through getKey.
 */
public interface KeyProvider extends s2 {
    Marker5 getKey();
}
