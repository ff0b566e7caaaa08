package com.garlario.flash.obfuscated;

/** The setter of a mutable property reference of one receiver. */
public interface PropertySetter extends Setter {
}
