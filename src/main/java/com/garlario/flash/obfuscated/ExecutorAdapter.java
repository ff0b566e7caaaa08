/*
 * Turns a mode into an Executor. Mode 0 posts each runnable to the main thread through
 * ArchTaskExecutor, and mode 1 hands it to that executor's disk I/O work. Any other mode runs it
 * at once on the calling thread.
 */
package com.garlario.flash.obfuscated;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int mode;

    public ExecutorAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0 -> ArchTaskExecutor.getInstance().postToMainThread(runnable);
            case 1 -> ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
            default -> runnable.run();
        }
    }
}
