package com.garlario.flash.obfuscated;

/**
 * Two values (the app unique id: first its source, second the id).
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
