package com.garlario.flash.obfuscated;

import java.util.function.LongSupplier;

/** Settings of the coroutine scheduler. */
public final class SchedulerConfig {
    /** The clock of submission times. */
    public static final LongSupplier timeSource = System::nanoTime;
    /** How old a worker's last scheduled task must be before another worker may steal it. */
    public static final long workStealingResolutionNs = Long.getLong("kotlinx.coroutines.scheduler.resolution.ns", 100000L);

    private SchedulerConfig() {
    }
}
