/*
 * Static hooks for adding or removing a fragment back-stack listener; both return without using
 * their arguments.
 */
package com.garlario.flash.obfuscated;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BackStackListenerHelper {
    public static void addBackStackListener(FragmentManager.OnBackStackChangedListener listener, Fragment fragment, boolean flag) {
    }

    public static void removeBackStackListener(FragmentManager.OnBackStackChangedListener listener, Fragment fragment, boolean flag) {
    }
}
