/*
 * Removes a "|" margin marker from each line yielded by StringCharIterator, together with any
 * blanks in front of it, and joins the lines back with newlines. Lines without the marker are kept
 * unchanged, and blank first and last lines are left out.
 */
package com.garlario.flash.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TrimMarginHelper extends ItemSelectListener {
    public static String stripMarginPrefix(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        if (StringsHelper.isBlank("|")) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.");
        }
        Iterator lines = new StringCharIterator(text);
        List lineList;
        // Depending on how many lines the iterator yields, the line list is the empty list, a
        // single-element list or an ArrayList.
        if (!lines.hasNext()) {
            lineList = EmptyList.INSTANCE;
        } else {
            Object first = lines.next();
            if (!lines.hasNext()) {
                lineList = ToastUtil.listOf(first);
            } else {
                ArrayList collected = new ArrayList();
                collected.add(first);

                while (lines.hasNext()) {
                    collected.add(lines.next());
                }

                lineList = collected;
            }
        }

        // The input length sets the starting capacity of the output builder.
        int length = text.length();
        lineList.size();
        int lastIndex = ToastUtil.getLastIndex(lineList);
        ArrayList result = new ArrayList();
        Iterator lineIterator = lineList.iterator();
        int index = 0;

        while (lineIterator.hasNext()) {
            Object item = lineIterator.next();
            int nextIndex = index + 1;
            String stripped = null;
            if (index < 0) {
                ToastUtil.throwIndexOverflow();
                throw null;
            }

            String line = (String) item;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringsHelper.isBlank(line)) {
                int lineLength = line.length();
                int firstNonSpace = 0;

                // Finds the first character that is neither whitespace nor a space character; -1
                // means the line contains only blanks.
                while (true) {
                    if (firstNonSpace >= lineLength) {
                        firstNonSpace = -1;
                        break;
                    }

                    char c = line.charAt(firstNonSpace);
                    if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                        break;
                    }

                    firstNonSpace++;
                }

                // The marker is removed only when it comes right after the leading blanks, and
                // those blanks go with it. So "   |abc" becomes "abc", while "a|bc" and a blank
                // middle line are kept as they are.
                if (firstNonSpace != -1 && StringsHelper.startsWith(line, "|", firstNonSpace, false)) {
                    stripped = line.substring(1 + firstNonSpace);
                    Intrinsics.checkNotNullExpressionValue(stripped, "substring(...)");
                }

                if (stripped == null) {
                    stripped = line;
                }
            }

            // stripped stays null only for a dropped blank first or last line, which is how those
            // lines are left out of the result.
            if (stripped != null) {
                result.add(stripped);
            }

            index = nextIndex;
        }

        StringBuilder builder = new StringBuilder(length);
        // The kept lines are joined with "\n", with no prefix or suffix. For example, lines "", "
        // |a", "  |b", "" give "a\nb".
        CollectionsKt.appendElements(result, builder, "\n", "", "", "...", null);
        return builder.toString();
    }
}
