package com.garlario.flash.obfuscated;

/**
 * Abstract subtype of BaseComponent that adds no members.
 */
public abstract class ExtendedBase extends BaseComponent {
}
