package com.garlario.flash.obfuscated;

/**
 * Has no members; implementing it only marks a type.
 */
public interface EmptyMarker {
}
