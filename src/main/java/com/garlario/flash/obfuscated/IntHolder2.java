package com.garlario.flash.obfuscated;

import java.io.Serializable;

/**
 * Mutable int box. value starts at 0, and toString prints only the number.
 */
public final class IntHolder2 implements Serializable {
    public int value;

    public IntHolder2() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
