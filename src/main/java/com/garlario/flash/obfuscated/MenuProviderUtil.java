/*
 * Both helpers ignore their arguments and do nothing, giving no-op defaults for MenuProvider's
 * create and prepare hooks.
 */
package com.garlario.flash.obfuscated;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuProviderUtil {
    public static void onCreateMenu(MenuProvider menuProvider, Menu menu) {
    }

    public static void onPrepareMenu(MenuProvider menuProvider, Menu menu) {
    }
}
