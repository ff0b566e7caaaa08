/*
 * Exposes one accessor that returns a BaseCallback from the implementing object.
 */
package com.garlario.flash.obfuscated;

public interface FunctionDelegateProvider {
    BaseCallback getFunctionDelegate();
}
