/*
 * Wraps a Runnable as an AbstractTask that carries a submission time and an IntHolder context, and
 * runs the wrapped code directly on the calling thread.
 */
package com.garlario.flash.obfuscated;

public final class RunnableTask extends AbstractTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long j, IntHolder intHolder) {
        super(j, intHolder);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } finally {
            // the holder must still be present once the task is done
            this.taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.runnable;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + Hashing.hexCode(runnable) + ", " + this.submissionTime + ", " + this.taskContext + "]";
    }
}
