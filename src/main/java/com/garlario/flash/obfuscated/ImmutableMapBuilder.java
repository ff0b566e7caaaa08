/*
 * Array-backed map that put fills and build can freeze once; reads go through the
 * MapBuilderEntries view. Lookup is a linear scan over used slots. Removal leaves a hole rather
 * than shifting later slots.
 */
package com.garlario.flash.obfuscated;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Set;

/**
 * A map filled by put and then frozen by build. Entries sit in slots of keysArray/valuesArray in
 * insertion order; presence[i] is negative for a removed slot; length is the slots used.
 */
public final class ImmutableMapBuilder extends AbstractMap {
    public Object[] keysArray;
    public Object[] valuesArray;
    /**
     * 0 marks a live slot and -1 a removed one.
     */
    public int[] presence;
    /**
     * Counts every slot ever used, holes included, while size counts only live entries.
     */
    public int length;
    public int size;
    public int modCount;
    private boolean isReadOnly;

    public ImmutableMapBuilder(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.keysArray = new Object[initialCapacity];
        // valuesArray stays null until the first put needs it.
        this.presence = new int[initialCapacity];
    }

    public final ImmutableMapBuilder build() {
        checkIsMutable();
        // After this, put and any further build throw UnsupportedOperationException; the same
        // object is returned.
        this.isReadOnly = true;
        return this;
    }

    public final void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    private int findKey(Object key) {
        for (int i = 0; i < length; i++) {
            // Removed slots are skipped even though their key is null, so a null key never matches
            // a hole.
            if (presence[i] >= 0 && Checks.areEqual(keysArray[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        checkIsMutable();
        int index = findKey(key);
        if (index < 0) {
            if (length == keysArray.length) {
                // Capacity doubles with a floor of 4: 0 becomes 4, 4 becomes 8, 8 becomes 16.
                int capacity = Math.max(4, length * 2);
                keysArray = Arrays.copyOf(keysArray, capacity);
                presence = Arrays.copyOf(presence, capacity);
                if (valuesArray != null) {
                    valuesArray = Arrays.copyOf(valuesArray, capacity);
                }
            }
            // A new key always takes the slot after the last used one; holes left by removeEntryAt
            // are never reused.
            index = length++;
            keysArray[index] = key;
            presence[index] = 0;
            size++;
            modCount++;
        }
        // Replacing an existing key leaves size and modCount unchanged and returns the old value;
        // a new key returns null.
        if (valuesArray == null) {
            valuesArray = new Object[keysArray.length];
        }
        Object old = valuesArray[index];
        valuesArray[index] = value;
        return old;
    }

    /** Empties slot index. */
    public final void removeEntryAt(int index) {
        keysArray[index] = null;
        if (valuesArray != null) {
            valuesArray[index] = null;
        }
        // length is not reduced, so the hole still takes up capacity.
        presence[index] = -1;
        size--;
        modCount++;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new MapBuilderEntries(this);
    }
}
