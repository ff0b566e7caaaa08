package com.garlario.flash.obfuscated;

/** Base of record types. */
public abstract class BaseRecord {
}
