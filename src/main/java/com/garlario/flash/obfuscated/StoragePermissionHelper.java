/*
 * Extends Api29CompatImpl with special handling for MANAGE_EXTERNAL_STORAGE and passes every other
 * permission to the parent unchanged. For that permission, no rationale is shown, the grant state
 * comes from Environment.isExternalStorageManager, and the settings intent is chosen from a chain
 * of fallbacks.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

public class StoragePermissionHelper extends Api29CompatImpl {
    @Override
    public boolean shouldShowRationale(Activity activity, String str) {
        return PermissionUtils.isSamePermission(str, "android.permission.MANAGE_EXTERNAL_STORAGE") ? false : super.shouldShowRationale(activity, str);
    }

    @Override
    public Intent getPermissionIntent(Context context, String str) {
        if (!PermissionUtils.isSamePermission(str, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            return super.getPermissionIntent(context, str);
        }
        // Tries the per-app all-files screen with the package URI first, then the general
        // all-files screen without data, and finally the app settings intent when neither
        // resolves.
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(PermissionUtils.getPackageUri(context));
        if (!PermissionUtils.isIntentResolvable(context, intent)) {
            intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
        }
        return !PermissionUtils.isIntentResolvable(context, intent) ? AppRegistry.getAppSettingsIntent(context) : intent;
    }

    @Override
    public boolean isPermissionGranted(Context context, String str) {
        return PermissionUtils.isSamePermission(str, "android.permission.MANAGE_EXTERNAL_STORAGE") ? Environment.isExternalStorageManager() : super.isPermissionGranted(context, str);
    }
}
