/*
 * Immutable holder for one int value fixed at construction.
 */
package com.garlario.flash.obfuscated;

public final class IntHolder3 {
    public final int value;

    public IntHolder3(int value) {
        this.value = value;
    }
}
