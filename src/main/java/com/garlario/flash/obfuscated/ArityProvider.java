/*
 * Callback type that also reports an integer arity through getArity.
 */
package com.garlario.flash.obfuscated;

public interface ArityProvider extends BaseCallback {
    int getArity();
}
