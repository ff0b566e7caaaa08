package com.garlario.flash.obfuscated;

/** The default dispatcher: CPU-bound blocks on a pool as large as the processor count (at least 2). */
public final class SharedDispatcher extends ExecutorDispatcher {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();

    private SharedDispatcher() {
        this.scheduler = new TaskScheduler(Math.max(2, SystemProps.value), "DefaultDispatcher");
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
