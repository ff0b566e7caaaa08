/*
 * Yields first, first plus step, and so on up to last, counting upward for a positive step and
 * downward otherwise. Whether the range is empty is decided once, at construction. Iteration ends
 * only when the value equals last exactly, so last must lie on the progression.
 */
package com.garlario.flash.obfuscated;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends BaseIntIterator {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = step > 0 ? first <= last : first >= last;
        this.hasNextValue = hasNext;
        // An empty range parks nextValue on last with the flag false, so the first nextInt throws.
        this.nextValue = hasNext ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int i = this.nextValue;
        // Example: first 1, last 5, step 2 yields 1, 3, 5; on 5 the flag drops, and a further call
        // throws NoSuchElementException.
        if (i == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }
}
