/*
 * A set view over an ImmutableMapBuilder that holds no copy: size and iteration read the builder
 * on each call.
 */
package com.garlario.flash.obfuscated;

import java.util.AbstractSet;
import java.util.Iterator;

/** The live entries of an ImmutableMapBuilder. */
public final class MapBuilderEntries extends AbstractSet {
    public final ImmutableMapBuilder backing;

    public MapBuilderEntries(ImmutableMapBuilder backing) {
        this.backing = backing;
    }

    @Override
    public Iterator iterator() {
        return new HashMapIterator(backing, 0);
    }

    @Override
    public int size() {
        // Follows the builder's current count.
        return backing.size;
    }
}
