package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Permission checks for the oldest supported API (written from its callers: CompatProvider and the
 * newer Api*CompatImpl classes that override these three members).
 */
public class CompatImpl {
    public boolean shouldShowRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }

    public Intent getPermissionIntent(Context context, String str) {
        return AppRegistry.getAppSettingsIntent(context);
    }

    public boolean isPermissionGranted(Context context, String str) {
        return context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
    }
}
