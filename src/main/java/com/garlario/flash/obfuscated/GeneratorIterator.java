/*
 * Produces values lazily: the seed from sequence.source on first demand, then sequence.function
 * applied to the last value, stopping for good at the first null. nextState is -2 before the seed,
 * -1 after next has taken a value, 0 when finished and 1 when a value is waiting.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Values of a generated sequence: the seed, then the function of the previous value, up to the first null. */
public final class GeneratorIterator implements Iterator<Object>, MapExtension {
    private final ObjectSequence sequence;
    private Object nextItem;
    private int nextState = -2;

    public GeneratorIterator(ObjectSequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        // State -2 picks the seed; otherwise the previous item, still in nextItem, feeds the
        // function. A null result sets state 0, so hasNext stays false afterwards without calling
        // the function again.
        nextItem = nextState == -2 ? ((SeedSequence) sequence.source).invoke() : ((Predicate2) sequence.function).invoke(nextItem);
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Marking -1 makes the next hasNext compute a fresh value instead of returning this one
        // twice.
        nextState = -1;
        return nextItem;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
