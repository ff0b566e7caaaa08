/*
 * Finds the next delimiter in a CharSequence from a start index. It returns the match position
 * paired with a length of 1, or null when no delimiter follows.
 */
package com.garlario.flash.obfuscated;

public final class DelimiterSearch implements BinaryInvoker {
    public final char[] $delimiters;

    public DelimiterSearch(char[] cArr) {
        this.$delimiters = cArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence $this$DelimitedRangesSequence = (CharSequence) obj;
        int currentIndex = (Integer) obj2;
        Intrinsics.checkNotNullParameter($this$DelimitedRangesSequence, "$this$DelimitedRangesSequence");
        int index = StringsHelper.indexOfAny($this$DelimitedRangesSequence, this.$delimiters, currentIndex, false);
        if (index < 0) {
            return null;
        }
        // For the text "a,b" with ',' and start 0, index is 1, and the result pairs 1 with 1.
        return new Pair2(Integer.valueOf(index), 1);
    }
}
