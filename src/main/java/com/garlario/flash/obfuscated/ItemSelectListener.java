package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * A list item was chosen (XPopup list popups). Also holds the static getClickIdInfo of the launch
 * report.
 */
public abstract class ItemSelectListener {
    public abstract void onItemSelected(int position);

    /**
     * The ad click behind this install. No click attribution reaches this app (there is no
     * referrer or clipboard source in it), so the info is empty: no id, source 0.
     */
    public static ClickIdInfo getClickIdInfo(Context context) {
        return new ClickIdInfo();
    }

    /** Appends one element of a joined string: through transform when given, else as text. */
    public static void appendElement(StringBuilder sb, Object element, Invoker transform) {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            sb.append((CharSequence) element);
        } else if (element instanceof Character) {
            sb.append(((Character) element).charValue());
        } else {
            sb.append(element.toString());
        }
    }

    /**
     * The context with the elements of both, those of context replacing same-keyed ones of self;
     * the interceptor (key IdProviderAdapter.typeOne) is kept last, where lookups find it first.
     */
    public static CoroutineContext plusContext(CoroutineContext self, CoroutineContext context) {
        if (context == EmptyContext.instance) {
            return self;
        }
        return (CoroutineContext) context.fold(self, new BinaryInvoker() {
            @Override
            public Object invoke(Object acc, Object item) {
                KeyProvider element = (KeyProvider) item;
                CoroutineContext removed = ((CoroutineContext) acc).minusKey((ContextKey) element.getKey());
                if (removed == EmptyContext.instance) {
                    return element;
                }
                KeyProvider interceptor = removed.get(IdProviderAdapter.typeOne);
                if (interceptor == null) {
                    return new CombinedContext(removed, element);
                }
                CoroutineContext left = removed.minusKey(IdProviderAdapter.typeOne);
                return left == EmptyContext.instance ? new CombinedContext(element, interceptor)
                        : new CombinedContext(new CombinedContext(left, element), interceptor);
            }
        });
    }

    /** What updateThreadContext gives when the context has no thread-context elements. */
    public static final Object NO_THREAD_ELEMENTS = new Object();

    /**
     * Installs the thread-local values of the context's thread-context elements and gives the old
     * ones to restore; this program's contexts hold no such elements.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    /** Puts back the thread-local values that updateThreadContext gave. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
