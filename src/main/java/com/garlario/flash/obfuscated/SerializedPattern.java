/*
 * Serializable form of a regex that stores the pattern text and flags. On deserialization,
 * readResolve compiles them and returns a PatternHolder in place of this object.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {
    private static final long serialVersionUID = 0;
    public final String pattern;
    public final int flags;

    public SerializedPattern(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        // An invalid pattern string throws PatternSyntaxException here, which makes
        // deserialization fail.
        Pattern pattern = Pattern.compile(this.pattern, this.flags);
        Checks.checkNotNullExpressionValue(pattern, "compile(...)");
        return new PatternHolder(pattern);
    }
}
