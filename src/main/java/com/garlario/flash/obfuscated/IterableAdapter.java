package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.List;

public final class IterableAdapter implements IterableSource {
    public final int kind;
    public final Object source;

    /**
     * 0 expects a List, 1 a ContainerBase, and any other value an Iterator.
     */
    public IterableAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    public IterableAdapter(SourceBase sourceBase) {
        this.kind = 1;
        this.source = (ContainerBase) sourceBase;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            case 1:
                final ContainerBase containerBase = (ContainerBase) this.source;
                final BuilderIterator builderIterator = new BuilderIterator();
                // Each call builds a new iterator over the container, so kind 1 can be iterated
                // many times.
                builderIterator.nextStep = ToastUtil.createContinuation(builderIterator, builderIterator, (SourceBase) containerBase);
                return builderIterator;
            default:
                // The same stored iterator is returned every time, so this kind can be traversed
                // only once.
                return (Iterator) this.source;
        }
    }
}
