/*
 * Watches one activity's lifecycle for a ToastPresenter and asks it to post a toast update when
 * that activity pauses or is destroyed. The caller sets the public fields. Each handler compares
 * its argument with the stored activity first, so callbacks for any other activity are ignored. On
 * destruction the watcher also detaches itself and forgets the activity, so later events for that
 * instance do nothing.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.garlario.flashai.FlashDreamApplication;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public FlashDreamApplication application;
    public ToastPresenter listener;

    /**
     * Clears the listener before anything else, so no update can fire afterwards; if no activity
     * is stored, that is all it does.
     */
    public final void unregister() {
        this.listener = null;
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // From API 29 (Q) the activity has its own unregister method for these callbacks; below
        // that the callback is removed from the owning Application instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        ToastPresenter presenter;
        if (this.activity != activity || (presenter = this.listener) == null) {
            return;
        }
        presenter.postToastUpdate();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        ToastPresenter presenter;
        if (this.activity != activity) {
            return;
        }
        presenter = this.listener;
        if (presenter != null) {
            presenter.postToastUpdate();
        }
        // The update is posted before unregister because unregister nulls the listener.
        unregister();
        this.activity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
