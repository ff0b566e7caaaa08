package com.garlario.flash.obfuscated;

/** The getter of a property reference. */
public interface PropertyGetter {
}
