/*
 * Empty interface with no methods, usable only as a marker type.
 */
package com.garlario.flash.obfuscated;

public interface FlashMarker {
}
