/*
 * Static helpers that forward get, removeAll and replaceValues to a Guava SortedSetMultimap. Each
 * operation has a Collection-typed and a Set-typed variant that make the same call, so callers can
 * choose the return type they need. Following Guava's contract, get returns a view of the key's
 * values, while removeAll and replaceValues return the values that were previously stored.
 */
package com.garlario.flash.obfuscated;

import com.google.common.collect.SortedSetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class MultimapCompat {
  public static Collection getCollection(SortedSetMultimap multimap, Object key) {
    return multimap.get(key);
  }

  public static Set getSet(SortedSetMultimap multimap, Object key) {
    return multimap.get(key);
  }

  public static Collection removeAllCollection(SortedSetMultimap multimap, Object key) {
    return multimap.removeAll(key);
  }

  public static Set removeAllSet(SortedSetMultimap multimap, Object key) {
    return multimap.removeAll(key);
  }

  public static Collection replaceValuesCollection(
      SortedSetMultimap multimap, Object key, Iterable values) {
    return multimap.replaceValues(key, values);
  }

  public static Set replaceValuesSet(
      SortedSetMultimap multimap, Object key, Iterable values) {
    return multimap.replaceValues(key, values);
  }
}
