/*
 * Presents a List, a SourceBase or an existing Iterator as an IterableSource, choosing how to
 * produce the iterator from the kind set at construction.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.List;

public final class IterableAdapter implements IterableSource {
    public final int kind;
    public final Object source;

    /**
     * 0 expects a List, 1 a SourceBase, and any other value an Iterator.
     */
    public IterableAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    public IterableAdapter(SourceBase sourceBase) {
        this.kind = 1;
        this.source = sourceBase;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            case 1:
                // Each call builds a fresh YieldAllState and sets its container from
                // ToastUtil.createContinuation. The state itself is passed as both of the first
                // two arguments.
                final SourceBase containerBase = (SourceBase) this.source;
                final YieldAllState builderIterator = new YieldAllState();
                builderIterator.container = ToastUtil.createContinuation(builderIterator, builderIterator, containerBase);
                return builderIterator;
            default:
                // Returns the one stored Iterator on every call, so a second iteration continues
                // from where the first stopped instead of starting over.
                return (Iterator) this.source;
        }
    }
}
