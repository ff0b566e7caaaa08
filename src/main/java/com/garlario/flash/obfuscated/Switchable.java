/*
 * Abstract on-off state that subclasses report through isEnabled and flip through toggle.
 */
package com.garlario.flash.obfuscated;

public abstract class Switchable {
    public abstract boolean isEnabled();

    public abstract void toggle();
}
