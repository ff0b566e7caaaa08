/*
 * Splits input lazily into the spans between delimiters. hasNext runs calcNext at most once per
 * item, and next hands out that span and clears it. nextState is -1 before the next span is
 * computed, 1 when nextItem is ready and 0 at the end.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ranges (IntSpan) of a string between the delimiters that the sequence's function finds; the
 * function gives the next match at or after an index as Pair2(index, length), or null.
 */
public final class StringSequenceIterator implements Iterator<Object>, MapExtension {
    private final CharSequence input;
    private final BinaryInvoker getNextMatch;
    private int nextState = -1;
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntSpan nextItem;

    public StringSequenceIterator(ObjectSequence sequence) {
        this.input = (CharSequence) sequence.source;
        this.getNextMatch = (BinaryInvoker) sequence.function;
    }

    private void calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        // A search index past the end is treated as no match, so the rest of the string becomes
        // the last span.
        Pair2 match = nextSearchIndex > input.length() ? null : (Pair2) getNextMatch.invoke(input, nextSearchIndex);
        if (match == null) {
            nextItem = new IntSpan(currentStartIndex, input.length() - 1, 1);
            // -1 records that the final span has been produced, so the next calcNext ends the
            // iteration.
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.first;
            int length = (Integer) match.second;
            // Spans end at index - 1 inclusive. For "a,b" with a match (1, 1), the first span is
            // 0..0 and the next search starts at 2. No further match then gives the final span
            // 2..2.
            nextItem = new IntSpan(currentStartIndex, index - 1, 1);
            currentStartIndex = index + length;
            // An empty match would be found again at the same index forever, so the search moves
            // on by one char while the next span still starts at the match.
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
