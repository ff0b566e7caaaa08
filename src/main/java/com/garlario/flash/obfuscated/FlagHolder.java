/*
 * Holds a single mutable boolean that starts false and can be shared and flipped.
 */
package com.garlario.flash.obfuscated;

public final class FlagHolder {
    public boolean flag;
}
