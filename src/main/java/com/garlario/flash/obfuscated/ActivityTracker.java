/*
 * Counts the started activities and holds the last resumed one; the lifecycle callbacks below
 * update both fields, and the getters only read them.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Registered by FlashDreamApplication: remembers the resumed activity and how many are started.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Held weakly so a finished activity can still be collected; getResumedActivity may return
     * null.
     */
    public WeakReference<Activity> resumed = new WeakReference<>(null);
    public int startedCount;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getResumedActivity() {
        return resumed.get();
    }

    public boolean isForeground() {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and never touches zero in between.
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only clears when the destroyed activity is the one held, so a later resumed activity
        // stays.
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }
}
