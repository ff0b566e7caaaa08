package com.garlario.flash.obfuscated;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Process-wide registry of the application and its context, with small system helpers.
 */
public final class AppRegistry {
    public static Application application;
    public static Context context;

    /** Hands an exception that a coroutine of the given context could not deliver to the thread's handler. */
    public static void handleException(CoroutineContext coroutineContext, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** The app's own details page in the system settings. */
    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** Used when a more specific settings screen cannot be resolved. */
    public static Intent getFallbackIntent(Context context) {
        return getAppSettingsIntent(context);
    }

    /** Reads a system property through android.os.SystemProperties; def when absent or unreadable. */
    public static String getSystemProperty(String key, String def) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception e) {
            return def;
        }
    }
}
