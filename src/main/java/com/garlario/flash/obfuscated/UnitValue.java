/*
 * A single shared instance returned as a no-value result; toString returns a fixed string.
 */
package com.garlario.flash.obfuscated;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "com.garlario.flash.obfuscated.y10";
    }
}
