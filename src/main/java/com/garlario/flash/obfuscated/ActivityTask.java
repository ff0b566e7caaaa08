package com.garlario.flash.obfuscated;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garlario.flashai.FlashDreamApplication;

/**
 * Static helpers of the app's start. getUserToken reads the app pack id that the build puts in the
 * manifest's meta-data ("APP_PACK_ID"); it is null when the manifest has none.
 */
public class ActivityTask {
    public static String getUserToken(FlashDreamApplication application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get("APP_PACK_ID");
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
