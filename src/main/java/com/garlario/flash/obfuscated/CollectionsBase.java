package com.garlario.flash.obfuscated;

import java.util.Collection;

/** Collection helpers. */
public abstract class CollectionsBase {
    /** Adds every element of the iterable to the collection; whether it changed. */
    public static boolean addAllFromIterable(Collection collection, Iterable elements) {
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object e : elements) {
            changed |= collection.add(e);
        }
        return changed;
    }
}
