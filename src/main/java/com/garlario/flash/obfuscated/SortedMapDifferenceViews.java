/*
 * Static forwarders to the four views of a Guava SortedMapDifference: keys with differing values,
 * entries in common, and entries found only in the left or only in the right map. Each returns
 * whatever the difference object returns, typed as a raw Map.
 */
package com.garlario.flash.obfuscated;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public abstract class SortedMapDifferenceViews {
    public static Map entriesDiffering(SortedMapDifference difference) {
        return difference.entriesDiffering();
    }

    public static Map entriesInCommon(SortedMapDifference difference) {
        return difference.entriesInCommon();
    }

    public static Map entriesOnlyOnLeft(SortedMapDifference difference) {
        return difference.entriesOnlyOnLeft();
    }

    public static Map entriesOnlyOnRight(SortedMapDifference difference) {
        return difference.entriesOnlyOnRight();
    }
}
