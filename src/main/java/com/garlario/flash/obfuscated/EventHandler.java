package com.garlario.flash.obfuscated;

/** Marker of event handlers. */
public interface EventHandler {
}
