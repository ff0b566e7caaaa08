/*
 * Composes androidx Predicates. For kinds 0 and 1, test passes the two predicates to
 * PredicateOps.testCombined or testJoined. For kind 2, built by the Class constructor, test checks
 * that the object is an instance of the class and then applies the predicate to the cast value.
 * and, or and negate wrap this object through PredicateOps whatever the kind.
 */
package com.garlario.flash.obfuscated;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final int kind;
    public final Predicate first;
    /**
     * Holds the second Predicate for kinds 0 and 1 and a Class for kind 2. test casts it according
     * to kind, so a mismatched pairing throws ClassCastException.
     */
    public final Object second;

    public CombinedPredicate(Predicate predicate, Predicate predicate2, int i) {
        this.kind = i;
        this.first = predicate;
        this.second = predicate2;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        int i = this.kind;
        return PredicateOps.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateOps.negate(this);
            case 1:
                return PredicateOps.negate(this);
            default:
                return PredicateOps.negate(this);
        }
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        int i = this.kind;
        return PredicateOps.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return PredicateOps.testCombined(this.first, (Predicate) this.second, obj);
            case 1:
                return PredicateOps.testJoined(this.first, (Predicate) this.second, obj);
            default:
                // The && short-circuits, so the predicate never sees an object of another type.
                // For example, with String.class, test(5) returns false without calling it.
                return ((Class) this.second).isInstance(obj) && this.first.test(((Class) this.second).cast(obj));
        }
    }

    public CombinedPredicate(Class cls, Predicate predicate) {
        this.kind = 2;
        this.second = cls;
        this.first = predicate;
    }
}
