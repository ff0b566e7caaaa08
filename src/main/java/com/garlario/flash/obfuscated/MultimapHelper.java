package com.garlario.flash.obfuscated;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

/**
 * Static forwarders to the get_2, removeAll_2 and replaceValues_2 methods of ListMultimap.
 */
public abstract class MultimapHelper
{
    public static Collection getValues(final ListMultimap listMultimap, final Object o) {
        return listMultimap.get_2(o);
    }

    public static Collection removeValues(final ListMultimap listMultimap, final Object o) {
        return listMultimap.removeAll_2(o);
    }

    public static Collection replaceValues(final ListMultimap listMultimap, final Object o, final Iterable iterable) {
        return listMultimap.replaceValues_2(o, iterable);
    }
}
