/*
 * Holds the platform SDK level, read once at class load by reflection on
 * android.os.Build$VERSION.SDK_INT, so that this class also loads where the Android class is
 * absent.
 */
package com.garlario.flash.obfuscated;

public abstract class AndroidSdk {
    public static final Integer sdkInt;

    static {
        Integer fallback = null;
        Integer value;
        try {
            Class<?> cls = Class.forName("android.os.Build$VERSION");
            try {
                value = (Integer) cls.getField("SDK_INT").get(null);
            } catch (Throwable e) {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }
        boolean valid = false;
        // Null, or a missing class or field, leaves sdkInt null; so does a zero or negative level.
        if (value != null && value.intValue() > 0) {
            valid = true;
        }
        sdkInt = valid ? value : fallback;
    }
}
