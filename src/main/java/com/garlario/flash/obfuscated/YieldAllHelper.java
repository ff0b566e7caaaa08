/*
 * When the provider's iterator has elements, stores it with label 2 and the continuation in
 * YieldAllState and returns COROUTINE_SUSPENDED. An empty iterator returns UnitValue at once.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public abstract class YieldAllHelper {
    public final Object yieldAll(IteratorProvider iteratorProvider, Continuation containerBase) {
        Iterator it = iteratorProvider.iterator();
        // The cast requires this to be a YieldAllState; any other subclass throws
        // ClassCastException.
        YieldAllState yieldAllState = (YieldAllState) this;
        if (it.hasNext()) {
            yieldAllState.iterator = it;
            yieldAllState.label = 2;
            yieldAllState.container = containerBase;
            return CoroutineState.COROUTINE_SUSPENDED;
        }
        return UnitValue.INSTANCE;
    }
}
