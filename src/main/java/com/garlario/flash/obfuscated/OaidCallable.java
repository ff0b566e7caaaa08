/*
 * Callable that refreshes a DeviceIdManager's identity. It loads any saved identity, builds a new
 * one from the app context and that saved value, and stores the result as JSON under the oaid key.
 * The result also becomes lastIdentity.
 */
package com.garlario.flash.obfuscated;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class OaidCallable implements Callable {
    public final DeviceIdManager task;

    public OaidCallable(DeviceIdManager deviceIdManager) {
        this.task = deviceIdManager;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DeviceIdManager deviceIdManager = this.task;
        ActivityActionListener activityActionListener = deviceIdManager.storage;
        try {
            IdResult2 cached = activityActionListener.readIdentity();
            // A saved identity becomes lastIdentity first, so a later build failure records its
            // message on that identity.
            if (cached != null) {
                deviceIdManager.lastIdentity = cached;
            }
            IdResult2 buildIdentity = deviceIdManager.buildIdentity(deviceIdManager.appContext, cached);
            // Only a non-null result is saved or replaces lastIdentity; apply writes the
            // preference asynchronously.
            if (buildIdentity != null) {
                ((SharedPreferences) activityActionListener.preferences).edit().putString("oaid", buildIdentity.toJson().toString()).apply();
            }
            if (buildIdentity != null) {
                deviceIdManager.lastIdentity = buildIdentity;
            }
            return buildIdentity;
        } catch (Exception e2) {
            IdResult2 idResult2 = deviceIdManager.lastIdentity;
            if (idResult2 != null) {
                idResult2.errorMessage = e2.getMessage();
            }
            e2.getMessage();
            return null;
        }
    }
}
