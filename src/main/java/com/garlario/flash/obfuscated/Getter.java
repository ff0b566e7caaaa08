package com.garlario.flash.obfuscated;

/** The getter of a property reference of one receiver. */
public interface Getter extends PropertyGetter {
}
