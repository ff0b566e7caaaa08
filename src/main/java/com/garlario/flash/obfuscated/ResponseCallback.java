package com.garlario.flash.obfuscated;

/** Marker of response callbacks. */
public interface ResponseCallback {
}
