/*
 * An IterableSource that can also return a sub-source chosen by index.
 */
package com.garlario.flash.obfuscated;

public interface IndexedSequenceSource extends IterableSource {
    IterableSource sequenceAt(int index);
}
