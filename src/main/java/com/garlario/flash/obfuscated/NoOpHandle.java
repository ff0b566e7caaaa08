package com.garlario.flash.obfuscated;

/** A handle with nothing to undo; it marks a registration that was refused or already disposed. */
public final class NoOpHandle implements DisposableHandle {
    public static final NoOpHandle INSTANCE = new NoOpHandle();

    private NoOpHandle() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        return "NoOpHandle";
    }
}
