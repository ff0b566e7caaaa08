package com.garlario.flash.obfuscated;

import java.util.Iterator;

/** An iterator of ints without boxing for callers of nextInt(). */
public abstract class BaseIntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
