/*
 * Empty interface that declares no methods of its own.
 */
package com.garlario.flash.obfuscated;

public interface CallbackHandler {
}
