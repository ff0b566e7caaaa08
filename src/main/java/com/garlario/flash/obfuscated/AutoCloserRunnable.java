package com.garlario.flash.obfuscated;

import androidx.room.AutoCloser;

/**
 * Passes the closer to AutoCloser.a for kind 0 and to AutoCloser.b for every other kind.
 */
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
                AutoCloser.a(this.closer);
                break;
            default:
                AutoCloser.b(this.closer);
                break;
        }
    }
}
