package com.garlario.flash.obfuscated;

/** Marker of mutable map entries. */
public interface MarkerInterfaceTwo {
}
