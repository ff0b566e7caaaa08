/*
 * Wraps the source sequence's iterator and throws away its first count values lazily, on the first
 * call to hasNext or next. After left reaches zero, each later call goes straight to the source.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

/** Iterates a DropSequence: skips its first count values, then yields the rest. */
public final class DropIterator implements Iterator {
    private final Iterator iterator;
    private int left;

    public DropIterator(DropSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    /**
     * Stops early when the source runs out, so a count of 5 over three values yields nothing.
     */
    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }
}
