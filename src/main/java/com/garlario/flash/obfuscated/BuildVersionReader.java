/*
 * Reads the build's incremental version property through SystemProperties directly and, if that
 * throws, through a lazily created SystemProperties instance whose get method is invoked by
 * reflection. The instance is cached in a static field shared by all callers.
 */
package com.garlario.flash.obfuscated;

import android.os.SystemProperties;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class BuildVersionReader {
    /**
     * Volatile so a thread that sees it non-null also sees it fully constructed under the
     * double-checked creation below.
     */
    public static volatile Object systemPropertiesInstance;
    
    public static Object getSystemPropertiesService() {
        if (systemPropertiesInstance != null) {
            return systemPropertiesInstance;
        }
        
        // Second check under the class lock stops two threads that both passed the first check
        // from creating two instances.
        synchronized (BuildVersionReader.class) {
            if (systemPropertiesInstance != null) {
                return systemPropertiesInstance;
            }
            
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                systemPropertiesInstance = constructor.newInstance();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            
            // After a failed creation this returns null and the field stays null, so the next call
            // tries again.
            return systemPropertiesInstance;
        }
    }
    
    public static String getBuildIncrementalVersion() {
        try {
            return SystemProperties.get("ro.build.version.incremental");
        } catch (Throwable fallback) {
            fallback.printStackTrace();
            
            // Empty start value means a failed reflective path returns "", including a null
            // instance, whose getClass call throws into the catch below.
            String value = "";
            try {
                Object propertiesService = getSystemPropertiesService();
                Method getMethod = propertiesService.getClass().getMethod("get", String.class);
                value = (String) getMethod.invoke(propertiesService, "ro.build.version.incremental");
            } catch (IllegalArgumentException ex) {
                throw ex;
            } catch (Throwable inner) {
                // Fallback also failed
            }
            
            return value;
        }
    }
}
