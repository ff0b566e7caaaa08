/*
 * Singleton empty set; AbstractSet gives it the same equals and hashCode as any other empty set,
 * and add throws UnsupportedOperationException from AbstractCollection.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The one shared read-only empty set. */
public final class EmptyElementSet extends AbstractSet<Object> implements Serializable {
    public static final EmptyElementSet INSTANCE = new EmptyElementSet();

    private EmptyElementSet() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }

    /**
     * Deserialization hands back the shared instance, so a serialized copy never becomes a second
     * empty set.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
