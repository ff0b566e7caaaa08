/*
 * Checks a sublist range before use: ends outside the size and reversed ends fail with different
 * exceptions.
 */
package com.garlario.flash.obfuscated;

/** Index checks of the read-only lists. */
public final class ListChecks {
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        // Equal ends, such as 2 and 2, pass and give an empty range.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
