package com.garlario.flash.obfuscated;

/** The IO dispatcher: blocking blocks, up to 64 (or the processor count if larger) at a time. */
public final class SecondaryDispatcher extends SuccessOutcome {
    public static final SecondaryDispatcher INSTANCE = new SecondaryDispatcher();

    private final TaskScheduler scheduler = new TaskScheduler(Math.max(64, SystemProps.value), "Dispatchers.IO");

    private SecondaryDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchTask(scheduler, block, 6);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
