/*
 * Static forms of Predicate's and, or and negate, plus the two tests a combined predicate runs:
 * both must pass, or either may. The && and || short-circuit, so the second predicate is not asked
 * once the first decides.
 */
package com.garlario.flash.obfuscated;

import androidx.core.util.Predicate;

/** The default methods of Predicate (and, or, negate) and the tests of the predicates they make. */
public final class PredicateOps {
    private PredicateOps() {
    }

    public static Predicate and(Predicate first, Predicate other) {
        // Throws NullPointerException at once when other is null, so the error appears at
        // combination time rather than at the first test.
        other.getClass();
        return new CombinedPredicate(first, other, 0);
    }

    public static Predicate or(Predicate first, Predicate other) {
        other.getClass();
        return new CombinedPredicate(first, other, 1);
    }

    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    public static boolean testCombined(Predicate first, Predicate second, Object obj) {
        return first.test(obj) && second.test(obj);
    }

    public static boolean testJoined(Predicate first, Predicate second, Object obj) {
        return first.test(obj) || second.test(obj);
    }
}
