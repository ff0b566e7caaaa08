/*
 * Marker subtype of BaseCallback that declares no members of its own.
 */
package com.garlario.flash.obfuscated;

public interface ExtendedCallback extends BaseCallback {
}
