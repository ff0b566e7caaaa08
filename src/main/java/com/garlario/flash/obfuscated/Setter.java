package com.garlario.flash.obfuscated;

/** The setter of a mutable property reference. */
public interface Setter {
}
