package com.garlario.flash.obfuscated;

/** Stands in the intercepted slot of a continuation that has completed; using it is an error. */
public final class UninitializedMarker implements Continuation {
    public static final UninitializedMarker INSTANCE = new UninitializedMarker();

    private UninitializedMarker() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
