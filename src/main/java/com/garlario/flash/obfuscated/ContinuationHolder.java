/*
 * Marker subtype of Continuation that adds no members of its own.
 */
package com.garlario.flash.obfuscated;

public interface ContinuationHolder extends Continuation {
}
