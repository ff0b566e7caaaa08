/*
 * Runs when the class loads and reads the "kotlinx.coroutines.main.delay" system property. A
 * SecurityException is treated as if the property were unset.
 */
package com.garlario.flash.obfuscated;

public abstract class MainDispatcherConfig {
    public static final int mainDelayFlag = 0;

    static {
        int propsValue = SystemProps.value;
        String prop;
        try {
            prop = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            prop = null;
        }

        // Unset, or any text that Boolean.parseBoolean doesn't read as true (for example "yes"),
        // takes the fallback branch. Only "true", in any letter case, takes the dispatcher branch.
        if (prop != null ? !Boolean.parseBoolean(prop) : true) {
            FallbackExecutor fallback = FallbackExecutor.INSTANCE;
        } else {
            SharedDispatcher shared = DispatcherHolder.defaultDispatcher;
            UiDispatcher mainDispatcher = MainDispatcherSource.dispatcher;
            UiDispatcher inner = mainDispatcher != null ? mainDispatcher.inner : null;
            if (mainDispatcher == null) {
                FallbackExecutor fallback = FallbackExecutor.INSTANCE;
            }
        }
    }
}
