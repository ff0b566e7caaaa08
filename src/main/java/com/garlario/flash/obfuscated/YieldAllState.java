package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of a sequence built by a suspend lambda: asking for the next value resumes the
 * lambda (container) until it yields values or ends. label: 0 not ready, 1 values of iterator
 * taken, 2 iterator ready, 4 done, 5 running.
 */
public final class YieldAllState extends YieldAllHelper implements Iterator, Continuation {
    public int label;
    public Iterator iterator;
    public Continuation container;

    @Override
    public boolean hasNext() {
        while (true) {
            switch (label) {
                case 0:
                    break;
                case 1:
                    if (iterator.hasNext()) {
                        label = 2;
                        return true;
                    }
                    iterator = null;
                    break;
                case 2:
                    return true;
                case 4:
                    return false;
                default:
                    throw new IllegalStateException("Unexpected state of the iterator: " + label);
            }
            label = 5;
            Continuation step = container;
            container = null;
            step.resumeWith(UnitValue.INSTANCE);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        label = 1;
        return iterator.next();
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.instance;
    }

    /** The lambda ended: the sequence is done, or its failure is thrown to the reader. */
    @Override
    public void resumeWith(Object result) {
        Throwable failure = FailureHolder.extractThrowable(result);
        if (failure != null) {
            throw sneakyThrow(failure);
        }
        label = 4;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
