/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.garlario.flash.obfuscated;

public interface TagMarker {
}
