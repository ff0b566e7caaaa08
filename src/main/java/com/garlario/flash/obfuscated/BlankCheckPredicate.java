/*
 * A Guava predicate that casts its input to String and tests it with StringChecks.isBlank.
 */
package com.garlario.flash.obfuscated;

import com.google.common.base.Predicate;

public final class BlankCheckPredicate implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object input) {
        String str = (String) input;
        return StringChecks.isBlank(str);
    }
}
