/*
 * Runs one of a ComputableLiveData's two runnables. Mode 0 runs its invalidation runnable and any
 * other mode runs its refresh runnable, so one task class can be posted to an executor for either
 * job.
 */
package com.garlario.flash.obfuscated;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableLiveDataTask implements Runnable {
    public final int mode;
    public final ComputableLiveData liveData;

    public ComputableLiveDataTask(ComputableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> liveData.invalidationRunnable.run();
            default -> liveData.refreshRunnable.run();
        }
    }
}
