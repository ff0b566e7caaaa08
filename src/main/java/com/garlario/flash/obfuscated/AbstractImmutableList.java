package com.garlario.flash.obfuscated;

import java.util.AbstractList;

/**
 * Base of the read-only lists. The size goes by two names, getSize() and a(); a subclass
 * overrides one of them.
 */
public abstract class AbstractImmutableList extends AbstractList<Object> {
    public int getSize() {
        return a();
    }

    public int a() {
        return getSize();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
