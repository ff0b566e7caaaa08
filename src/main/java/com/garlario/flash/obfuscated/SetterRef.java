package com.garlario.flash.obfuscated;

/** A reference that can be assigned. */
public interface SetterRef {
}
