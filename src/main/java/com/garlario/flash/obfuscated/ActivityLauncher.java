package com.garlario.flash.obfuscated;

import android.content.Intent;

/**
 * Starts an Activity for a result.
 */
public interface ActivityLauncher {
    /**
     * Launch an Activity with the given request code.
     * @param intent Intent to start the target Activity
     * @param requestCode Request code for the result
     */
    void startForResult(Intent intent, int requestCode);
}
