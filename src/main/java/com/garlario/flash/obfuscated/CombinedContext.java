/*
 * Forms a left-nested chain of context elements. Lookups walk from the newest element toward the
 * oldest, fold visits the oldest first, and removal rebuilds only the nodes newer than the removed
 * element.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

/** A context of several elements: the context left and one more element. */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final KeyProvider element;

    public CombinedContext(CoroutineContext left, KeyProvider element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        // The left part is folded first, so the oldest element is combined first and this element
        // last.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public KeyProvider get(ContextKey key) {
        // The walk is a loop rather than recursion, so a long chain costs no stack depth; newer
        // elements are checked first.
        CombinedContext cur = this;
        while (true) {
            KeyProvider found = cur.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(cur.left instanceof CombinedContext)) {
                // The innermost left is not a combined context, so its own get ends the search.
                return cur.left.get(key);
            }
            cur = (CombinedContext) cur.left;
        }
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // When the key is absent on the left, the same instance comes back, so callers can detect
        // no change by identity.
        if (newLeft == left) {
            return this;
        }
        // If removal leaves the left empty, the element stands alone instead of a one-element
        // chain: [A, B] minus A gives B.
        return newLeft == EmptyContext.instance ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ItemSelectListener.plusContext(this, context);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof CombinedContext && ((CombinedContext) other).left.equals(left)
                && ((CombinedContext) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        fold(sb, new BinaryInvoker() {
            @Override
            public Object invoke(Object acc, Object element) {
                StringBuilder b = (StringBuilder) acc;
                // Length 1 means only "[" has been written, so the first element gets no leading
                // comma, giving [A, B].
                return b.append(b.length() == 1 ? "" : ", ").append(element);
            }
        });
        return sb.append(']').toString();
    }
}
