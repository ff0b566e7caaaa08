package com.garlario.flash.obfuscated;

import java.lang.reflect.Field;

public abstract class BuildInfo {

    /**
     * The build version on the device at runtime, or null if it could not be read.
     */
    public static final Integer SDK_INT;

    static {
        // Stays null unless a positive Integer is read. For example, 0 or -1 also yields null.
        Integer buildVersion = null;

        // Read the value reflectively so that a missing field does not break class loading.
        try {
            Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = buildVersionClass.getField("SDK_INT");
            Object result = sdkIntField.get(null);
            // Any value that is not an Integer leaves the result null.
            if (result instanceof Integer) {
                buildVersion = (Integer) result;
            }
        } catch (Throwable e) {
          // Keep null.
        }
        
        // Only a positive value is treated as the device's SDK version.
        SDK_INT = (buildVersion != null && buildVersion.intValue() > 0) ? buildVersion : null;
    }
}
