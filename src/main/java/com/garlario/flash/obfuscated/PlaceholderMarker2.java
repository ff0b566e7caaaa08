/*
 * An empty marker interface with no methods.
 */
package com.garlario.flash.obfuscated;

public interface PlaceholderMarker2 {
}
