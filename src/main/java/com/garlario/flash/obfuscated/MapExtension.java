/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.garlario.flash.obfuscated;

public interface MapExtension {
}
