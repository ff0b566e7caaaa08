package com.garlario.flash.obfuscated;

/** Base of component types. */
public abstract class BaseComponent {
}
