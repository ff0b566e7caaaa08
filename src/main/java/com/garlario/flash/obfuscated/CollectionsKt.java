/*
 * Static collection helpers for membership, first element, joining to text, concatenation, and
 * conversion to an int array, list or set. joinToString turns its flag bits into a prefix, a
 * postfix and an optional transform, then hands the writing to appendElements. toList and toSet
 * return shared empty instances for no elements and single-element forms for one. Only results
 * with two or more elements are a fresh ArrayList or LinkedHashSet.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionsKt extends CollectionsBase {
    /**
     * Collections answer through their own contains. Other iterables are scanned in order with
     * null-aware equality, and the answer is whether a match index was found.
     */
    public static boolean containsElement(Iterable iterable, Serializable serializable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(serializable);
        }
        int index = 0;
        if (!(iterable instanceof List)) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // -1 marks that nothing matched, which makes the final check false.
                    index = -1;
                    break;
                }
                Object next = it.next();
                // index goes negative only after more than Integer.MAX_VALUE elements. That case
                // ends in an exception instead of a wrong answer.
                if (index < 0) {
                    ToastUtil.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual(serializable, next)) {
                    break;
                }
                index++;
            }
        } else {
            index = ((List) iterable).indexOf(serializable);
        }
        return index >= 0;
    }

    /**
     * An empty list gives null, so a null result cannot tell an empty list from one whose first
     * element is null.
     */
    public static Object firstOrNull(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Writes the prefix (charSequence2), then the elements with the separator (charSequence)
     * between them, then the postfix (charSequence3). Each element is rendered by
     * ItemSelectListener.appendElement using the invoker. Example: separator ", ", prefix "[" and
     * postfix "]" with elements rendering as a and b give "[a, b]".
     */
    public static final void appendElements(Collection collection, StringBuilder sb, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, Invoker invoker) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        sb.append(charSequence2);
        int count = 0;
        for (Object obj : collection) {
            int nextCount = count + 1;
            // separator goes before every element but the first
            if (nextCount > 1) {
                sb.append(charSequence);
            }
            ItemSelectListener.appendElement(sb, obj, invoker);
            count = nextCount;
        }
        sb.append(charSequence3);
    }

    /**
     * Set bits switch defaults off: bit 2 drops the "[" prefix, bit 4 drops the "]" postfix and
     * bit 32 drops the transform. Example: flags 6 (2|4) with separator "," on elements rendering
     * as a and b give "a,b", and flags 0 give "[a,b]".
     */
    public static String joinToString(Collection collection, String str, CollectionToStringFunction collectionToStringFunction, int flags) {
        String postfix = "";
        String prefix = (flags & 2) != 0 ? "" : "[";
        if ((flags & 4) == 0) {
            postfix = "]";
        }
        CollectionToStringFunction collectionToStringFunction2 = (flags & 32) != 0 ? null : collectionToStringFunction;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        StringBuilder sb = new StringBuilder();
        appendElements(collection, sb, str, prefix, postfix, "...", collectionToStringFunction2);
        return sb.toString();
    }

    /**
     * Returns a new ArrayList with the receiver's elements followed by elements, and neither input
     * is changed. A Collection argument lets the list be presized to both sizes. Any other
     * iterable is appended through CollectionsBase.addAllFromIterable.
     */
    public static ArrayList plusCollection(Collection collection, Iterable elements) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements instanceof Collection) {
            Collection collection2 = (Collection) elements;
            ArrayList arrayList = new ArrayList(collection.size() + collection2.size());
            arrayList.addAll(collection);
            arrayList.addAll(collection2);
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(collection);
        CollectionsBase.addAllFromIterable(arrayList2, elements);
        return arrayList2;
    }

    /**
     * Adds each element in iteration order. The target's own add decides about duplicates, which
     * toSet relies on to collapse them.
     */
    public static final void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            abstractCollection.add(it.next());
        }
    }

    /**
     * Each element must be a Number, or a ClassCastException is thrown, and a null element throws
     * NullPointerException. Values are cut by intValue, e.g. 3.9 becomes 3.
     */
    public static int[] toIntArray(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int[] result = new int[list.size()];
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            result[index] = ((Number) it.next()).intValue();
            index++;
        }
        return result;
    }

    /**
     * Collections are classified by size at once. Any other iterable is first drained into a fresh
     * ArrayList and then classified by the same rules.
     */
    public static List toList(Iterable iterable) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        boolean isCollection = iterable instanceof Collection;
        EmptyList emptyList = EmptyList.INSTANCE;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size == 0) {
                return emptyList;
            }
            if (size != 1) {
                return toArrayList(collection);
            }
            // A one-element List is read by index, and any other collection through its iterator.
            return ToastUtil.listOf(iterable instanceof List ? ((List) iterable).get(0) : collection.iterator().next());
        }
        if (isCollection) {
            arrayList = toArrayList((Collection) iterable);
        } else {
            ArrayList arrayList2 = new ArrayList();
            addAllTo(iterable, arrayList2);
            arrayList = arrayList2;
        }
        int size2 = arrayList.size();
        if (size2 == 0) {
            return emptyList;
        }
        if (size2 != 1) {
            return arrayList;
        }
        return ToastUtil.listOf(arrayList.get(0));
    }

    public static ArrayList toArrayList(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return new ArrayList(collection);
    }

    /**
     * Duplicates collapse and first-seen order is kept, e.g. elements a, b, a give the set a, b.
     */
    public static Set toSet(Iterable iterable) {
        Set singleton;
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        boolean isCollection = iterable instanceof Collection;
        EmptyElementSet emptySet = EmptyElementSet.INSTANCE;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size == 0) {
                return emptySet;
            }
            if (size != 1) {
                // ResultFactory.mapCapacity sizes the set from the element count so that filling
                // it need not grow the table.
                LinkedHashSet linkedHashSet = new LinkedHashSet(ResultFactory.mapCapacity(collection.size()));
                addAllTo(iterable, linkedHashSet);
                return linkedHashSet;
            }
            singleton = Collections.singleton(iterable instanceof List ? ((List) iterable).get(0) : collection.iterator().next());
            Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        } else {
            // The count is unknown up front, so the set is filled first and then classified. For
            // example, an iterable yielding x, x has size 1 and becomes a singleton.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            addAllTo(iterable, linkedHashSet);
            int size2 = linkedHashSet.size();
            if (size2 == 0) {
                return emptySet;
            }
            if (size2 != 1) {
                return linkedHashSet;
            }
            singleton = Collections.singleton(linkedHashSet.iterator().next());
            Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        }
        return singleton;
    }
}
