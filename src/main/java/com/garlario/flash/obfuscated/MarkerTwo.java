/*
 * Declares a second empty interface, also without methods or constants.
 */
package com.garlario.flash.obfuscated;

public interface MarkerTwo {
}
