/*
 * Keeps one static flag in DeviceIdProvider in step with the activity lifecycle, using seven
 * Application activity callbacks. Pause and resume write opposite values, and whichever ran last
 * decides what any reader of DeviceIdProvider sees. The save-state callback checks the outgoing
 * bundle as well as the activity.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks foreground state in DeviceIdProvider.enabled: true after a pause, false after a resume.
 * The other callbacks only pass their arguments to LaunchState.checkNotNullParameter.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        LaunchState.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        LaunchState.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        LaunchState.checkNotNullParameter(activity, "activity");
        // Set on every pause. When one activity hands over to another, the first one's pause runs
        // before the next one's resume, so the flag reads true in between.
        DeviceIdProvider.enabled = true;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        LaunchState.checkNotNullParameter(activity, "activity");
        // Cleared on every resume, so the flag reads false while a resumed activity is in the
        // foreground.
        DeviceIdProvider.enabled = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LaunchState.checkNotNullParameter(activity, "activity");
        LaunchState.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        LaunchState.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        LaunchState.checkNotNullParameter(activity, "activity");
    }
}
