/*
 * Base set whose size comes from the subclass's computeSize, called anew on every size call
 * because nothing is cached. Subclasses still supply the iterator that AbstractSet needs.
 */
package com.garlario.flash.obfuscated;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, MapExtension {
    public SizedAbstractSet() {
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public SizedAbstractSet(int i) {
    }
}
