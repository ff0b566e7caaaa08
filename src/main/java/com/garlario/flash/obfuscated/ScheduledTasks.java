/*
 * Static helpers that forward to the four scheduling methods of a Guava
 * ListeningScheduledExecutorService. Each returns the future typed as a plain ScheduledFuture, so
 * callers who need listener support must cast it back.
 */
package com.garlario.flash.obfuscated;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ScheduledTasks {
    public static ScheduledFuture schedule(ListeningScheduledExecutorService scheduler, Runnable command, long delay, TimeUnit unit) {
        return scheduler.schedule(command, delay, unit);
    }

    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService scheduler, Callable callable, long delay, TimeUnit unit) {
        return scheduler.schedule(callable, delay, unit);
    }

    /**
     * A fixed rate measures the period from the start of each run, while a fixed delay waits after
     * each run ends. Example, with initialDelay 0 and a task taking 2 s: period 5 s starts runs at
     * 0, 5 and 10 s, whereas delay 5 s starts them at 0, 7 and 14 s.
     */
    public static ScheduledFuture scheduleFixedRate(ListeningScheduledExecutorService scheduler, Runnable command, long initialDelay, long period, TimeUnit unit) {
        return scheduler.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * For both repeating forms, a run that throws suppresses all later runs, and the returned
     * future completes exceptionally.
     */
    public static ScheduledFuture scheduleFixedDelay(ListeningScheduledExecutorService scheduler, Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduler.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
