package com.garlario.flash.obfuscated;

/**
 * A block for the coroutine scheduler: when it was submitted (System.nanoTime) and its task
 * context, whose value is the task mode (1 = blocking, 0 = not).
 */
public abstract class AbstractTask implements Runnable {
    public long submissionTime;
    public IntHolder taskContext;

    public AbstractTask(long submissionTime, IntHolder taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
