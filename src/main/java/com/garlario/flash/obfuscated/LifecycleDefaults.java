/*
 * Static counterparts of the six DefaultLifecycleObserver callbacks, each of which only passes the
 * owner to Checks.checkParameterNotNull under the name "owner" and does nothing else.
 */
package com.garlario.flash.obfuscated;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Default implementations of DefaultLifecycleObserver callbacks that only check their owner.
 */
public abstract class LifecycleDefaults {

    /**
     * The observer argument is never read in any of these methods; only the owner reaches the
     * check.
     */
    public static void onCreate(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }

    public static void onStart(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }

    public static void onResume(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }

    public static void onPause(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }

    public static void onStop(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver instance, LifecycleOwner owner) {
        Checks.checkParameterNotNull(owner, "owner");
    }
}
