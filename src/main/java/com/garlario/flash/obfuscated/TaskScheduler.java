package com.garlario.flash.obfuscated;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** The pool of daemon worker threads that scheduler dispatchers run blocks on. */
public final class TaskScheduler {
    public final ExecutorService executor;

    public TaskScheduler(int threads, String name) {
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Runs block on a worker; defaultsMask marks the arguments left at their defaults (none change the pool's order here). */
    public static void dispatchTask(TaskScheduler scheduler, Runnable block, int defaultsMask) {
        scheduler.executor.execute(block);
    }
}
