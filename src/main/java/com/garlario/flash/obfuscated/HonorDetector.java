package com.garlario.flash.obfuscated;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells an Honor device, and whether it still carries the Huawei services. state is set once
 * isHonor has run: 1 Honor, 0 not.
 */
public final class HonorDetector {
    public static int state = -1;

    public static boolean isHonor() {
        boolean honor = "HONOR".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
        state = honor ? 1 : 0;
        return honor;
    }

    /** A Huawei EMUI build property shows the Huawei services are there. */
    public static boolean hasHuaweiService() {
        return !TextUtils.isEmpty(AppRegistry.getSystemProperty("ro.build.version.emui", ""));
    }
}
