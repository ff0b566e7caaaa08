/*
 * A live Map.Entry over one slot of an ImmutableMapBuilder, reading the key and value from the
 * builder's parallel arrays at a fixed index. It records the builder's modCount when created, and
 * every read or write first checks that count. Any change that moves modCount therefore makes the
 * entry throw ConcurrentModificationException. equals, hashCode and toString go through getKey and
 * getValue, so they throw in that case too.
 */
package com.garlario.flash.obfuscated;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry, MarkerInterfaceTwo {
    public final ImmutableMapBuilder map;
    public final int index;
    public final int expectedModCount;

    public MapEntryView(ImmutableMapBuilder map, int index) {
        Checks.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            if (Checks.areEqual(entry.getKey(), getKey()) && Checks.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        checkForComodification();
        return this.map.keysArray[this.index];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        checkForComodification();
        Object[] values = this.map.valuesArray;
        // valuesArray may not be allocated yet; checkNotNull rejects that case here, while
        // setValue allocates the array instead.
        Checks.checkNotNull(values);
        return values[this.index];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        // The XOR of the key and value hashes, with null counting as 0, which is the hash
        // Map.Entry defines.
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        checkForComodification();
        ImmutableMapBuilder builder = this.map;
        // checkIsMutable runs before anything is written.
        builder.checkIsMutable();
        Object[] values = builder.valuesArray;
        // Values are allocated lazily and sized to keysArray, so every key index has a value slot.
        if (values == null) {
            int length = builder.keysArray.length;
            if (length >= 0) {
                values = new Object[length];
                builder.valuesArray = values;
            } else {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
        }
        int i = this.index;
        Object old = values[i];
        values[i] = newValue;
        return old;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
