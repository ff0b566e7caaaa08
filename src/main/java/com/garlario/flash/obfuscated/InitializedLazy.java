/*
 * A Lazy whose value is supplied up front. getValue returns it, isInitialized is always true, and
 * toString shows the value or "null".
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    public InitializedLazy(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
