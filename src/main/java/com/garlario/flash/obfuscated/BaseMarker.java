/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.garlario.flash.obfuscated;

public abstract class BaseMarker {
}
