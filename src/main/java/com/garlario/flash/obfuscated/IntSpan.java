/*
 * An int range from first to last inclusive, which is empty when first exceeds last.
 */
package com.garlario.flash.obfuscated;

public final class IntSpan extends SteppedIntRange implements ComparableClosedRange {
    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }

    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntSpan) {
            // All empty spans are equal whatever their bounds, which matches hashCode's -1.
            // Non-empty spans must share both bounds, and the step is not compared.
            if (!isEmpty() || !((IntSpan) other).isEmpty()) {
                return this.first == ((IntSpan) other).first && this.last == ((IntSpan) other).last;
            }
            return true;
        }
        return false;
    }

    @Override // com.garlario.flash.obfuscated.ComparableClosedRange
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override // com.garlario.flash.obfuscated.ComparableClosedRange
    public final Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override
    public final int hashCode() {
        // For example, 2..5 hashes to 2*31+5 = 67.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
