/*
 * Marker interface that extends BaseCallback and adds no members.
 */
package com.garlario.flash.obfuscated;

public interface ExtendedListener extends BaseCallback {
}
