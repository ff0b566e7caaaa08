/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package com.garlario.flash.obfuscated;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
