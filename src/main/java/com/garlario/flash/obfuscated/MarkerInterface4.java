/*
 * Declares nothing; it serves only as a marker type for implementers.
 */
package com.garlario.flash.obfuscated;

public interface MarkerInterface4 {
}
