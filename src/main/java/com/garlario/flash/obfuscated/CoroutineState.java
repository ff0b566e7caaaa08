/*
 * Three states a coroutine step can report, declared in this fixed order.
 */
package com.garlario.flash.obfuscated;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;
}
