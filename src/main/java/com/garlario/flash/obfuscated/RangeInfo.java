/*
 * Holds a text with start and end indices, all unset until assigned; nothing here checks that
 * start is not after end.
 */
package com.garlario.flash.obfuscated;

public final class RangeInfo {
    public int endIndex;
    public int startIndex;
    public String text;
}
