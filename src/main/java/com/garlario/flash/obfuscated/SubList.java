/*
 * Read-only view over a range of another AbstractImmutableList; get reads from the source at
 * offset plus index instead of holding its own elements.
 */
package com.garlario.flash.obfuscated;

import java.util.RandomAccess;

public final class SubList extends AbstractImmutableList implements RandomAccess {
  public final AbstractImmutableList source;
  public final int offset;
  public final int size;

  public SubList(AbstractImmutableList source, int offset, int toIndex) {
    this.source = source;
    this.offset = offset;
    // The range is checked against the source size only here; size is fixed from then on.
    ListChecks.checkRangeIndexes(offset, toIndex, source.getSize());
    size = toIndex - offset;
  }

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final Object get(int index) {
    int size = this.size;
    if (0 > index || index >= size) {
      throw new IndexOutOfBoundsException(
          TextFormatter.concatIntsWithStrings(index, size, "index: ", ", size: "));
    }
    // For example, offset 2 and index 3 read source index 5.
    int sourceIndex = offset + index;
    return source.get(sourceIndex);
  }
}
