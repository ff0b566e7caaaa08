/*
 * Declares no members of its own and only extends BaseCallback.
 */
package com.garlario.flash.obfuscated;

public interface ExtendedMarkerInterface extends BaseCallback {
}
