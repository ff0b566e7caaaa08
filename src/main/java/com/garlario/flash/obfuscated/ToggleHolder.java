/*
 * Holds one mutable boolean that starts false.
 */
package com.garlario.flash.obfuscated;

public final class ToggleHolder {
    public boolean toggled;
}
