/*
 * Adds no members of its own to BaseCallback's contract.
 */
package com.garlario.flash.obfuscated;

public interface ConfigurableSource extends BaseCallback {
}
