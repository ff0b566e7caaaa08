/*
 * Each method returns the multimap's own result. get gives a live view that is empty, not null,
 * for an absent key, while removeAll and replaceValues return the values previously stored under
 * that key.
 */
package com.garlario.flash.obfuscated;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

/**
 * Static forwarders to the get, removeAll and replaceValues methods of ListMultimap.
 */
public abstract class MultimapHelper
{
    public static Collection getValues(final ListMultimap listMultimap, final Object o) {
        return listMultimap.get(o);
    }

    public static Collection removeValues(final ListMultimap listMultimap, final Object o) {
        return listMultimap.removeAll(o);
    }

    public static Collection replaceValues(final ListMultimap listMultimap, final Object o, final Iterable iterable) {
        return listMultimap.replaceValues(o, iterable);
    }
}
