/*
 * Abstract subclass of ExtendedCompatFragment that adds no members of its own.
 */
package com.garlario.flash.obfuscated;

public abstract class EmptyAbstractBase extends ExtendedCompatFragment {}
