package com.garlario.flash.obfuscated;

import android.os.Build;

public abstract class CompatProvider {
    /**
     * Chosen once, at class load. Checks run from the newest API down, the first match wins, and
     * CompatImpl covers anything older.
     */
    public static CompatImpl impl = initImpl();

    private static CompatImpl initImpl() {
        if (ResultFactory.isLatestSdk()) {
            return new LatestCompatImpl();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new Api31CompatImpl();
        }
        if (ResultFactory.isAtLeastApi30()) {
            return new StoragePermissionHelper();
        }
        if (ResultFactory.isAtLeastApi29()) {
            return new Api29CompatImpl();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new Api28CompatImpl();
        }
        if (ResultFactory.isAtLeastApi26()) {
            return new Api26CompatImpl();
        }
        return new CompatImpl();
    }
}
