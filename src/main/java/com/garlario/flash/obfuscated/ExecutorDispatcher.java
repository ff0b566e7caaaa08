/*
 * Sends every coroutine block to the TaskScheduler held in the scheduler field, passing 6 for
 * normal dispatch and 2 for a yield. Both methods ignore the context argument.
 */
package com.garlario.flash.obfuscated;

public abstract class ExecutorDispatcher extends KeyedCloseable {
    public TaskScheduler scheduler;

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchTask(this.scheduler, block, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchTask(this.scheduler, block, 2);
    }
}
