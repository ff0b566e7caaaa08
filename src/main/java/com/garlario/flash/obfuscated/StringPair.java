/*
 * Immutable pair of two strings, with Object's equals and hashCode.
 */
package com.garlario.flash.obfuscated;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
