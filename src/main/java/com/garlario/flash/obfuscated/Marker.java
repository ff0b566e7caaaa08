package com.garlario.flash.obfuscated;

/**
 * Has no members; implementing it adds a type and no behavior.
 */
public interface Marker {
}
