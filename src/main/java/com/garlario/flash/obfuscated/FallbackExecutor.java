/*
 * Singleton dispatcher that ignores the coroutine context and hands every block to one
 * TaskScheduler, created once with 1 and a name string.
 */
package com.garlario.flash.obfuscated;

/** The dispatcher of last resort: one daemon thread. */
public final class FallbackExecutor extends SuccessOutcome {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();

    private final TaskScheduler scheduler = new TaskScheduler(1, "kotlinx.coroutines.DefaultExecutor");

    private FallbackExecutor() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The context argument is unused; each block goes to the same scheduler with the value 6
        // passed through as is.
        TaskScheduler.dispatchTask(scheduler, block, 6);
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
