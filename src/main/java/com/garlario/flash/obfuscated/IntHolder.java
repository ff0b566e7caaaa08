/*
 * Wraps one mutable int, set by the one-argument constructor or left at zero by the other.
 */
package com.garlario.flash.obfuscated;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public IntHolder() {
    }
}
