/*
 * Subclass of IdResult that adds no fields or methods.
 */
package com.garlario.flash.obfuscated;

public final class EmptyExtension extends IdResult {
}
