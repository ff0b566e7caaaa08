/*
 * Lazily skips the first count elements of another IterableSource; iteration is delegated to
 * DropIterator, and sequenceAt skips more elements by adding to the count.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public final class DropSequence implements IterableSource, IndexedSequenceSource {
  public final IterableSource sequence;
  public final int count;

  public DropSequence(IterableSource sequence, int count) {
    this.sequence = sequence;
    this.count = count;
    if (count < 0) {
      String message = "count must be non-negative, but was " + count + ".";
      throw new IllegalArgumentException(message.toString());
    }
  }

  // On overflow of the combined count the drop is nested instead of merged.
  @Override
  public final IterableSource sequenceAt(int index) {
    // For example, count 3 and index 2 give a single DropSequence over the same source with count
    // 5.
    int newCount = this.count + index;
    return newCount < 0
        ? new DropSequence(this, index)
        : new DropSequence(sequence, newCount);
  }

  @Override
  public final Iterator iterator() {
    return new DropIterator(this);
  }
}
