/*
 * Turns each element into text for a collection's string form. An element that is the collection
 * itself, compared by identity, becomes a fixed placeholder, so a collection that contains itself
 * does not recurse without end.
 */
package com.garlario.flash.obfuscated;

public final class CollectionToStringFunction implements Invoker {
    public final AbstractImmutableList collection;

    public CollectionToStringFunction(AbstractImmutableList collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object o) {
        if (o != this.collection) return String.valueOf(o);
        return "(this Collection)";
    }
}
