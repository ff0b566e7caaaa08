/*
 * Adds no members of its own to CallableFlags.
 */
package com.garlario.flash.obfuscated;

public interface TrackedCallback extends CallableFlags {
}
