/*
 * Subtype of BaseCallback that adds no members of its own.
 */
package com.garlario.flash.obfuscated;

public interface CallableFunction extends BaseCallback {
}
