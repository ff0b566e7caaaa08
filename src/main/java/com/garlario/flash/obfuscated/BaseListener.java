package com.garlario.flash.obfuscated;

/** Marker of listeners. */
public interface BaseListener {
}
