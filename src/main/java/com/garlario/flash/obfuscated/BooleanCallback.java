/*
 * Declares a callback, also an AnimatorCallback, that takes one boolean and returns one boolean.
 */
package com.garlario.flash.obfuscated;

public interface BooleanCallback extends AnimatorCallback {
    boolean test(boolean value);
}
