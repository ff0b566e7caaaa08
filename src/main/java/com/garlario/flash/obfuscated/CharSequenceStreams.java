package com.garlario.flash.obfuscated;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharSequenceStreams {
    public static IntStream charStream(CharSequence charSequence) {
        // Wraps the platform IntStream from chars() in the j$ IntStream type. Each element is one
        // UTF-16 char value, not a code point.
        return IntStream$VivifiedWrapper.convert(charSequence.chars());
    }
}
