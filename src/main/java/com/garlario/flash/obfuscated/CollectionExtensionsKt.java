/*
 * Helpers that append every element of an iterable or array to a collection, throwing through
 * Intrinsics if either argument is null.
 */
package com.garlario.flash.obfuscated;

import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionExtensionsKt extends CollectionBase {
    public static final void addAllFromIterable(Collection<Object> collection, Iterable<? extends Object> iterable) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        // A Collection source goes through one addAll call; any other Iterable is walked element
        // by element with add.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
        } else {
            Iterator<? extends Object> it = iterable.iterator();
            while (it.hasNext()) {
                collection.add(it.next());
            }
        }
    }

    public static final void addAllFromArray(Collection<Object> collection, Object[] objectArray) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(objectArray, "elements");
        collection.addAll(ArrayUtilsKt.asList(objectArray));
    }
}
