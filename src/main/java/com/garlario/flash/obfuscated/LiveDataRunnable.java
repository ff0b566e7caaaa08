/*
 * Runs one of a RoomTrackingLiveData's two runnables on demand: kind 0 runs its refresh runnable,
 * and any other kind runs its invalidation runnable.
 */
package com.garlario.flash.obfuscated;

import androidx.room.RoomTrackingLiveData;

public final class LiveDataRunnable implements Runnable {

    public final RoomTrackingLiveData liveData;
    public final int kind;

    public LiveDataRunnable(RoomTrackingLiveData liveData, int i) {
        this.kind = i;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The runnable is fetched from the live data when run executes, not at
                // construction.
                this.liveData.getRefreshRunnable().run();
                return;
            default:
                this.liveData.getInvalidationRunnable().run();
                return;
        }
    }
}
