/*
 * Mutable serializable holder for a single long value; its string form is just that number.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class LongValue implements Serializable {

    public long value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
