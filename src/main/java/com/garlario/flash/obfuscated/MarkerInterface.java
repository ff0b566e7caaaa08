/*
 * Callback subtype that declares no members of its own.
 */
package com.garlario.flash.obfuscated;

public interface MarkerInterface extends BaseCallback {
}
