/*
 * Declares two argument-free callbacks that implementers receive on deactivation and on
 * activation.
 */
package com.garlario.flash.obfuscated;

public interface ActivationListener {
    void onDeactivated();

    void onActivated();
}
