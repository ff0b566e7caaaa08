/*
 * Mutable, serializable box for one boolean; its text form is "true" or "false".
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
