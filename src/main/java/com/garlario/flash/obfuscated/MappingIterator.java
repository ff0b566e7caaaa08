/*
 * Lazy mapping iterator: it walks the iterator of the sequence's source, which must be an
 * IteratorProvider, and passes each element through the sequence's function only when next is
 * called. Removal is refused.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public final class MappingIterator implements Iterator<Object>, MapExtension {
    public final ObjectSequence source;
    public final Iterator<Object> iterator;

    public MappingIterator(ObjectSequence objectSequence) {
        this.source = objectSequence;
        this.iterator = ((IteratorProvider) objectSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((Invoker) ((CancellableContinuation2) this.source.function)).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
