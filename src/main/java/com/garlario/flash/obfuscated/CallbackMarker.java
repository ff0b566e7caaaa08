/*
 * Adds no members of its own to CallbackBase, so implementing it only marks a type.
 */
package com.garlario.flash.obfuscated;

public interface CallbackMarker extends CallbackBase {
}
