package com.garlario.flash.obfuscated;

/**
 * Represents a range of values of some comparable type. Since the range is closed, it includes both of its endpoints.
 */
public interface ComparableClosedRange {
    /**
     * Both ends belong to the range, so a start equal to the end holds exactly one value.
     */
    Comparable getStart();

    Comparable getEndInclusive();
}
