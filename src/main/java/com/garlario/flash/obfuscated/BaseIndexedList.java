/*
 * Abstract list base that routes AbstractList's size() and remove(int) to the abstract getSize()
 * and removeAt(int), so subclasses supply those plus get(int).
 */
package com.garlario.flash.obfuscated;

import java.util.AbstractList;
import java.util.List;

public abstract class BaseIndexedList extends AbstractList<Object> implements List<Object>, IndexedCollection {
    public abstract Object removeAt(int n);

    public BaseIndexedList() {
    }

    @Override // java.util.List, java.util.AbstractList
    public final int size() {
        return getSize();
    }

    @Override // java.util.List, java.util.AbstractList
    public final Object remove(int n) {
        return removeAt(n);
    }

    public abstract int getSize();

    public BaseIndexedList(int i) {
    }
}
