package com.garlario.flash.obfuscated;

/**
 * Combines MarkerOne and JobMarker.
 */
public interface CombinedInterface extends MarkerOne, JobMarker {
}
