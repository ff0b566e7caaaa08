package com.garlario.flash.obfuscated;

/** A value stored in a slot. */
public interface Consumer2 {
}
