/*
 * Runs one of two Runnables held by a Room MultiInstanceInvalidationClient, chosen by kind: 0 runs
 * the set-up runnable and any other value runs the remove-observer runnable.
 */
package com.garlario.flash.obfuscated;

import androidx.room.MultiInstanceInvalidationClient;

public final class InvalidationRunnable implements Runnable {
    public final int kind;
    public final MultiInstanceInvalidationClient client;

    public InvalidationRunnable(MultiInstanceInvalidationClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                client.getSetUpRunnable().run();
                return;
            // Any kind other than 0, negative values included, lands here.
            default:
                client.getRemoveObserverRunnable().run();
                return;
        }
    }
}
