/*
 * Runs one of two Runnables held in private fields of a Room AutoCloser, picked by kind, so either
 * can be posted or scheduled as a plain Runnable. Kind 0 runs the one in the autoCloser field; any
 * other kind runs the one in executeAutoCloser.
 */
package com.garlario.flash.obfuscated;

import androidx.room.AutoCloser;

public final class AutoCloserRunnable implements Runnable {

    public final AutoCloser closer;
    public final int kind;

    public AutoCloserRunnable(AutoCloser autoCloser, int kind) {
        this.kind = kind;
        this.closer = autoCloser;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                runPrivate("autoCloser");
                break;
            default:
                runPrivate("executeAutoCloser");
                break;
        }
    }

    /** Runs one of AutoCloser's own private runnables (the library has no public member for them). */
    private void runPrivate(String name) {
        try {
            java.lang.reflect.Field field = AutoCloser.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Runnable) field.get(this.closer)).run();
        } catch (ReflectiveOperationException e) {
            // A renamed field or blocked access surfaces as IllegalStateException; a field holding
            // something other than a Runnable throws ClassCastException instead.
            throw new IllegalStateException(e);
        }
    }
}
