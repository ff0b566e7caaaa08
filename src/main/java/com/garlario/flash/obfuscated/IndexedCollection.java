package com.garlario.flash.obfuscated;

/** Marker of collections with indexed access. */
public interface IndexedCollection {
}
