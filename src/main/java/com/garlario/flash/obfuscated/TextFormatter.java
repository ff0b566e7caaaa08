/*
 * Static string helpers and a two-way mapping between the codes 1 and 2 and the names "APK" and
 * "Jump".
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.util.Log;

public abstract class TextFormatter {
    /**
     * Builds string2, n, string3, n2 in that order; for example (3, 7, "w=", " h=") gives "w=3
     * h=7".
     */
    public static String concatIntsWithStrings(int n, int n2, String string2, String string3) {
        return new StringBuilder(string2).append(n).append(string3).append(n2).toString();
    }

    public static String concatIntAndString(int n, String string2) {
        return new StringBuilder(string2).append(n).toString();
    }

    public static String concatIntWithStrings(int n, String string2, String string3) {
        return new StringBuilder(string2).append(n).append(string3).toString();
    }

    public static String concatStringAndLong(String string2, long l) {
        return new StringBuilder(string2).append(l).toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added text after this returns, and then
     * returns the whole contents.
     */
    public static String appendLongAndString(StringBuilder sb, long n, String string2) {
        sb.append(n);
        sb.append(string2);
        return sb.toString();
    }

    /**
     * The third argument is the log tag. The message is the first argument followed by the second.
     */
    public static void logWarning(String string2, String string3, String string4) {
        Log.w(string4, new StringBuilder(string2).append(string3).toString());
    }

    public static void appendFourStrings(StringBuilder sb, String string2, String string3, String string4, String string5) {
        sb.append(string2);
        sb.append(string3);
        sb.append(string4);
        sb.append(string5);
    }

    /**
     * 1 gives "APK" and 2 gives "Jump". Any other code reaches throw null, which raises
     * NullPointerException.
     */
    public static String nameFromCode(int c) {
        if (c != 1) {
            if (c != 2) throw null;
            return "Jump";
        }
        return "APK";
    }

    /**
     * Inverse of nameFromCode and case-sensitive, so "apk" is rejected with
     * IllegalArgumentException whose message ends with the name. A null name raises
     * NullPointerException.
     */
    public static int codeFromName(String name) {
        if (name != null) {
            if (name.equals("APK")) {
                return 1;
            } else {
                if (name.equals("Jump")) return 2;
                throw new IllegalArgumentException("No enum constant a.a.b.a.d.f.".concat(name));
            }
        } else throw new NullPointerException("Name is null");
    }
}
