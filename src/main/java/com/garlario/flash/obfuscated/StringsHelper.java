/*
 * Small string helpers; isBlank forwards to StringChecks.
 */
package com.garlario.flash.obfuscated;

/** String searches. */
public final class StringsHelper {
    public static boolean isBlank(String s) {
        return StringChecks.isBlank(s);
    }

    public static boolean startsWith(String s, String prefix, int startIndex, boolean ignoreCase) {
        // regionMatches returns false instead of throwing when startIndex is negative or the
        // prefix runs past the end of s.
        return s.regionMatches(ignoreCase, startIndex, prefix, 0, prefix.length());
    }

    /** The first index at or after startIndex of any of the chars, -1 if none. */
    public static int indexOfAny(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        // A negative startIndex is clamped to 0. Both upper and lower case are compared, which
        // covers letters whose case mapping is not one-to-one.
        for (int i = Math.max(startIndex, 0); i < s.length(); i++) {
            char c = s.charAt(i);
            for (char d : chars) {
                if (c == d || ignoreCase && (Character.toUpperCase(c) == Character.toUpperCase(d)
                        || Character.toLowerCase(c) == Character.toLowerCase(d))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
