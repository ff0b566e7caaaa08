package com.garlario.flash.obfuscated;

import com.google.common.collect.SetMultimap;

import java.util.Collection;

/**
 * Static forwarders. Each one returns exactly what the matching _2 method on the given multimap
 * returns.
 */
public abstract class SetMultimapUtils {
    public static Collection entriesOf(SetMultimap setMultimap) {
        return setMultimap.entries_2();
    }

    public static Collection get(SetMultimap setMultimap, Object key) {
        return setMultimap.get_2(key);
    }

    public static Collection removeAll(SetMultimap setMultimap, Object key) {
        return setMultimap.removeAll_2(key);
    }

    public static Collection replaceValues(SetMultimap setMultimap, Object key, Iterable iterable) {
        return setMultimap.replaceValues_2(key, iterable);
    }
}
