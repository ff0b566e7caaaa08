/*
 * A final class with no fields or methods, whose instances carry no state.
 */
package com.garlario.flash.obfuscated;

public final class EmptyHolder {
}
