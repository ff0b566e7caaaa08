/*
 * Returns the Lifecycle of a LifecycleRegistryOwner through a static helper.
 */
package com.garlario.flash.obfuscated;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleUtils {
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
