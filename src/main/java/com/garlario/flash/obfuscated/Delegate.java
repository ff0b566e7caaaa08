package com.garlario.flash.obfuscated;

/** A function of no arguments. */
public interface Delegate extends BaseCallback {
    Object invoke();
}
