/*
 * Static array helpers: wrapping an array as a list, copying or null-filling index ranges,
 * dropping null elements, and taking the only char of a char array. The copy helpers each reduce
 * to System.arraycopy with a length of endIndex - startIndex. asListOrEmpty picks a different list
 * implementation depending on the array's length.
 */
package com.garlario.flash.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ArrayUtilsKt extends ActivityTask {

    public static List asList(Object[] array) {
        Checks.checkNotNullParameter(array, "<this>");
        // Arrays.asList gives a fixed-size view backed by the array, so writes through the list
        // change the array, and add or remove throw UnsupportedOperationException.
        List asList = Arrays.asList(array);
        Checks.checkNotNullExpressionValue(asList, "asList(...)");
        return asList;
    }

    public static void copyBytes(byte[] source, int destinationOffset, int startIndex, byte[] destination, int endIndex) {
        Checks.checkNotNullParameter(source, "<this>");
        Checks.checkNotNullParameter(destination, "destination");
        // The parameter order differs from copyObjectRange. Copies source[startIndex, endIndex)
        // into destination starting at destinationOffset; startIndex 2 and endIndex 5 move 3
        // elements, and an endIndex below startIndex gives a negative length and an
        // IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRange(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
        Checks.checkNotNullParameter(source, "<this>");
        Checks.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Bits of defaultMask select defaults: 2 -> destinationOffset 0, 4 -> startIndex 0, 8 -> endIndex source.length
    public static void copyObjectRangeDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int defaultMask) {
        // Example: mask 14 sets all three bits and copies the whole source to the front of
        // destination, ignoring the offsets that were passed.
        if ((defaultMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultMask & 4) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 8) != 0) {
            endIndex = source.length;
        }
        copyObjectRange(source, destinationOffset, destination, startIndex, endIndex);
    }

    public static void fillWithNull(Object[] array, int fromIndex, int toIndex) {
        Checks.checkNotNullParameter(array, "<this>");
        // toIndex is exclusive; a fromIndex greater than toIndex throws IllegalArgumentException.
        Arrays.fill(array, fromIndex, toIndex, (Object) null);
    }

    public static ArrayList filterNotNull(Object[] array) {
        ArrayList arrayList = new ArrayList();
        // Keeps encounter order; an empty array gives an empty list.
        for (Object obj : array) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static char singleChar(char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length == 1) {
            return chars[0];
        }
        throw new IllegalArgumentException("Array has more than one element.");
    }

    public static List asListOrEmpty(Object[] array) {
        Checks.checkNotNullParameter(array, "<this>");
        int length = array.length;
        if (length == 0) {
            // Every empty input gets this one shared instance rather than a new list.
            return EmptyList.INSTANCE;
        }
        if (length != 1) {
            return new ArrayList(new ArrayAsList(array, false));
        }
        return ToastUtil.listOf(array[0]);
    }
}
