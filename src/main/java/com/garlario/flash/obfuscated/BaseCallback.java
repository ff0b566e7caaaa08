package com.garlario.flash.obfuscated;

/** Marker of function types; declares nothing. */
public interface BaseCallback {
}
