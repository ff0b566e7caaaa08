/*
 * A sequence whose iterator type depends on which constructor built it. The four inputs are a
 * string with a delimiter search, a seed sequence with a next-value function, a source with a
 * transformer, or another ObjectSequence with a constraint. Each constructor stores its input and
 * function in shared fields plus a kind code. iterator() reads that code and builds a new iterator
 * on every call, passing this object to it.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public final class ObjectSequence implements IterableSource {
    public final Object source;
    public final Object function;
    public final int kind;

    public ObjectSequence(String str, DelimiterSearch delimiterSearch) {
        this.kind = 0;
        Checks.checkNotNull(str, "input");
        this.source = str;
        this.function = delimiterSearch;
    }

    public ObjectSequence(SeedSequence seedSequence, Predicate2 predicate2) {
        this.kind = 2;
        Checks.checkNotNull(predicate2, "getNextValue");
        this.source = seedSequence;
        this.function = predicate2;
    }

    public ObjectSequence(IterableSource iterableSource, Predicate2 predicate2) {
        this.kind = 3;
        Checks.checkNotNull(predicate2, "transformer");
        this.source = iterableSource;
        // The transformer is stored cast to CancellableContinuation2, so any Predicate2 of another
        // runtime type fails here with a ClassCastException.
        this.function = (CancellableContinuation2) predicate2;
    }

    public ObjectSequence(ObjectSequence objectSequence, ConstrainedSequence constrainedSequence) {
        this.kind = 1;
        this.source = objectSequence;
        this.function = constrainedSequence;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new StringSequenceIterator(this);
            case 1:
                return new FilteredIterator(this);
            case 2:
                return new GeneratorIterator(this);
            default:
                return new MappingIterator(this);
        }
    }
}
