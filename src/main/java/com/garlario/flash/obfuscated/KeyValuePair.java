/*
 * Pairs two mutable strings, key and value, both null until set.
 */
package com.garlario.flash.obfuscated;

public final class KeyValuePair {
    public String key;
    public String value;
}
