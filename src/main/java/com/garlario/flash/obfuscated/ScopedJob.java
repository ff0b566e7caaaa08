/*
 * Marker interface that extends JobMarker and adds no methods.
 */
package com.garlario.flash.obfuscated;

public interface ScopedJob extends JobMarker {
}
