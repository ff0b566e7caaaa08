package com.garlario.flash.obfuscated;

import com.google.common.collect.SetMultimap;

import java.util.Collection;

/**
 * Static forwarders. Each one returns exactly what the matching method on the given multimap
 * returns.
 */
public abstract class SetMultimapUtils {
    public static Collection entriesOf(SetMultimap setMultimap) {
        return setMultimap.entries();
    }

    public static Collection get(SetMultimap setMultimap, Object key) {
        return setMultimap.get(key);
    }

    public static Collection removeAll(SetMultimap setMultimap, Object key) {
        return setMultimap.removeAll(key);
    }

    public static Collection replaceValues(SetMultimap setMultimap, Object key, Iterable iterable) {
        return setMultimap.replaceValues(key, iterable);
    }
}
