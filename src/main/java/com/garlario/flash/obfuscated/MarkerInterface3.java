/*
 * Declares an empty interface with no methods for classes to implement.
 */
package com.garlario.flash.obfuscated;

public interface MarkerInterface3 {
}
