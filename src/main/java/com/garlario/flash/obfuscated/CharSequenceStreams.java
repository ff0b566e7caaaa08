package com.garlario.flash.obfuscated;

import java.util.stream.IntStream;

public abstract class CharSequenceStreams {
    public static IntStream charStream(CharSequence charSequence) {
        // Each element is one UTF-16 char value, not a code point.
        return charSequence.chars();
    }
}
