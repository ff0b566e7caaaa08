package com.garlario.flash.obfuscated;

import java.io.Serializable;
import java.util.regex.Pattern;

/** A compiled regular expression; it is serialized as its pattern and flags. */
public final class PatternHolder implements Serializable {
    public final Pattern nativePattern;

    public PatternHolder(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }

    private Object writeReplace() {
        return new SerializedPattern(nativePattern.pattern(), nativePattern.flags());
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
