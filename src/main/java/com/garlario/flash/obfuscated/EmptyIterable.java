/*
 * Shared empty sequence: iterating yields the shared empty iterator, and asking for any nested
 * position returns this same singleton.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public final class EmptyIterable implements IterableSource, IndexedSequenceSource {
    public static final EmptyIterable EMPTY = new EmptyIterable();
    @Override
    public final Iterator iterator() {
        return EmptyIterator.EMPTY;
    }

    @Override
    public final IterableSource sequenceAt( int position) {
        return EMPTY;
    }
}
