/*
 * Walks the slots of an ImmutableMapBuilder in index order and yields, per slot, an entry view
 * (kind 0), the key (kind 1) or the value (any other kind). Slots whose presence value is negative
 * are skipped, so after construction and after each next the index sits on a live slot or on
 * length. A snapshot of the map's modCount makes next and remove throw
 * ConcurrentModificationException once the map's count has moved away from it. remove deletes
 * through the map and then takes the map's new count.
 */
package com.garlario.flash.obfuscated;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashMapIterator implements Iterator, MapExtension {

    public int index;
    /**
     * Slot handed out by the latest next, or -1 when there is nothing to remove; remove resets it
     * to -1, so two removes in a row throw.
     */
    public int lastReturned;
    public final int kind;
    public final ImmutableMapBuilder map;
    /**
     * Compared with map.modCount before every next and remove.
     */
    public int expectedModCount;

    public HashMapIterator(ImmutableMapBuilder map, int i) {
        this.kind = i;
        Checks.checkParameterNotNull((Object) map, "map");
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        // Moves the index onto the first live slot before hasNext is ever asked.
        advanceToNextEntry();
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void advanceToNextEntry() {
        while (true) {
            int i = this.index;
            ImmutableMapBuilder map = this.map;
            // Example: presence values -1, -1, 5 with length 3 move the index from 0 to 2 and stop
            // there.
            if (i < map.length && map.presence[i] < 0) {
                this.index = i + 1;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        // Needs no scan of its own because advanceToNextEntry has already skipped the dead slots.
        return this.index < this.map.length;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int i = index;
                ImmutableMapBuilder map = this.map;
                if (i < map.length) {
                    index = i + 1;
                    lastReturned = i;
                    MapEntryView entry = new MapEntryView(map, i);
                    advanceToNextEntry();
                    return entry;
                }
                throw new NoSuchElementException();
            }
            case 1: {
                checkForComodification();
                int i = this.index;
                ImmutableMapBuilder map = this.map;
                if (i < map.length) {
                    this.index = i + 1;
                    this.lastReturned = i;
                    Object result = map.keysArray[i];
                    this.advanceToNextEntry();
                    return result;
                }
                throw new NoSuchElementException();
            }
            default: {
                checkForComodification();
                int i = this.index;
                ImmutableMapBuilder map = this.map;
                if (i < map.length) {
                    this.index = i + 1;
                    this.lastReturned = i;
                    Object[] values = map.valuesArray;
                    // The value array is null-checked before it is indexed; the key and entry
                    // branches need no such check.
                    Checks.checkNotNull(values);
                    Object value = values[this.lastReturned];
                    this.advanceToNextEntry();
                    return value;
                }
                throw new NoSuchElementException();
            }
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastReturned != -1) {
            ImmutableMapBuilder map = this.map;
            map.checkIsMutable();
            map.removeEntryAt(this.lastReturned);
            this.lastReturned = -1;
            // Resynchronizing the snapshot keeps this iterator's own removal from tripping its
            // next call.
            this.expectedModCount = map.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.");
    }
}
