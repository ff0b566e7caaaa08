/*
 * Serialized form of a coroutine context: it stores the context's elements in an array and
 * rebuilds the context when it is deserialized.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    public final CoroutineContext[] elements;

    public SerializedContext(CoroutineContext[] contextElementArr) {
        this.elements = contextElementArr;
    }

    /**
     * Folds the elements into EmptyContext.instance with plus, in array order; an empty array
     * resolves to EmptyContext.instance itself.
     */
    private final Object readResolve() {
        CoroutineContext contextElement = EmptyContext.instance;
        CoroutineContext[] contextElementArr = this.elements;
        for (CoroutineContext contextElement2 : contextElementArr) {
            contextElement = contextElement.plus(contextElement2);
        }
        return contextElement;
    }
}
