package com.garlario.flash.obfuscated;

/** String tests. */
public final class StringChecks {
    /** Whether the string is empty or only whitespace. */
    public static boolean isBlank(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
