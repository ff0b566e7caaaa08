/*
 * Executor whose variant picks how work is dispatched. Variant 0 posts each task to the Handler
 * held in target. Any other value treats target as an ExoPlayer SimpleBasePlayer and runs the task
 * on that player's application looper.
 */
package com.garlario.flash.obfuscated;

import android.os.Handler;

import com.google.android.exoplayer2.SimpleBasePlayer;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    /**
     * variant also fixes how target is cast. A pair that does not match fails with
     * ClassCastException when execute runs.
     */
    public final int variant;
    public final Object target;

    public DispatchingExecutor(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                ((Handler) this.target).post(runnable);
                break;
            default:
                // Runs at once on the player's application thread, else posts there.
                android.os.Looper looper = ((SimpleBasePlayer) this.target).getApplicationLooper();
                if (looper.getThread() == Thread.currentThread()) {
                    runnable.run();
                } else {
                    new Handler(looper).post(runnable);
                }
                break;
        }
    }
}
