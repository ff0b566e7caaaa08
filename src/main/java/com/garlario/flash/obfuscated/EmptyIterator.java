/*
 * Iterator that is exhausted from the start: hasNext is always false, next always throws
 * NoSuchElementException, and EMPTY is the shared instance.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The iterator of an empty sequence. */
public final class EmptyIterator implements Iterator {
    public static final EmptyIterator EMPTY = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
