package com.garlario.flash.obfuscated;

// Tells whether the given value is null
public final class ConstrainedSequence implements Predicate2 {
    @Override
    public final Object invoke(Object obj) {
        // Returns a boxed Boolean, never null, because invoke is typed Object.
        return Boolean.valueOf(obj == null);
    }
}
