package com.garlario.flash.obfuscated;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    public final ContextElement[] elements;

    public SerializedContext(ContextElement[] contextElementArr) {
        this.elements = contextElementArr;
    }

    /**
     * Folds the elements with plus, starting from EmptyContext.instance and keeping array order;
     * an empty array restores the empty context.
     */
    private final Object readResolve() {
        ContextElement contextElement = EmptyContext.instance;
        ContextElement[] contextElementArr = this.elements;
        for (ContextElement contextElement2 : contextElementArr) {
            contextElement = contextElement.plus(contextElement2);
        }
        return contextElement;
    }
}
