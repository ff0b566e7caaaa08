/*
 * Read-only random-access list over a ByteString array that the constructor stores as given. Size
 * is the array length and get reads the array directly, so an index out of range throws
 * ArrayIndexOutOfBoundsException. Searches accept only ByteString arguments.
 */
package com.garlario.flash.obfuscated;

import java.util.RandomAccess;

public final class FixedArrayList extends AbstractImmutableList implements RandomAccess {
    public final ByteString[] elements;
    public final int[] indices;

    public FixedArrayList(ByteString[] elements, int[] indices) {
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final int a() {
        return this.elements.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not a ByteString, null included, skip the superclass search. They
        // give false here and -1 from indexOf and lastIndexOf.
        if (obj instanceof ByteString) {
            return super.contains((ByteString) obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        // No bounds check of its own; the array access enforces 0 <= i < length.
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ByteString) {
            // Same type filter as contains; a matching ByteString is located by the superclass
            // search.
            return super.indexOf((ByteString) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ByteString) {
            // Like indexOf, but any match is found by the superclass's search from the end.
            return super.lastIndexOf((ByteString) obj);
        }
        return -1;
    }
}
