/*
 * Iterator that yields, in order, only those items of a source sequence for which the spec's
 * predicate returns false. It pulls items lazily from a MappingIterator built over spec.source. A
 * three-value state drives it: -1 means no item has been looked up yet, 1 means pendingItem holds
 * the next result, and 0 means the source is exhausted. Example: over a, b, c with a predicate
 * true only for b, next gives a, next gives c, and then hasNext gives false.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator implements Iterator, MapExtension {
    public final Iterator sourceIterator;
    public final ObjectSequence spec;
    public int state;

    public Object pendingItem;


    public FilteredIterator(ObjectSequence sequence) {
        this.spec = sequence;
        // sequence.source must itself be an ObjectSequence, or this cast throws ClassCastException
        // during construction.
        ObjectSequence source = (ObjectSequence) sequence.source;
        this.sourceIterator = new MappingIterator(source);
        this.state = -1;
    }

    // Moves to the next item the predicate rejects; state 1 = item pending, 0 = exhausted
    public final void advance() {
        while (true) {
            Iterator iterator = this.sourceIterator;
            if (!iterator.hasNext()) {
                this.state = 0;
                return;
            }
            Object next = iterator.next();
            // spec.function is cast to ConstrainedSequence and its result is unboxed, so it must
            // return a non-null Boolean. A true result skips the item and a false result keeps it.
            if (!((Boolean) ((ConstrainedSequence) this.spec.function).invoke(next)).booleanValue()) {
                this.pendingItem = next;
                this.state = 1;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        // Looking ahead only while state is -1 makes repeated hasNext calls idempotent. After the
        // first call, state is 0 or 1, and no further source item is consumed until next runs.
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object next = this.pendingItem;
        // Clearing the slot drops the reference to the returned item. Resetting state to -1 makes
        // the following hasNext or next pull a fresh item from the source.
        this.pendingItem = null;
        this.state = -1;
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
