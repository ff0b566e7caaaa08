package com.garlario.flash.obfuscated;

/**
 * The answer of a permission request: onResult(granted) when it is granted, and the refused part
 * through ListResultCallback.
 */
public interface ListCallback2 extends ListResultCallback {
    void onResult(boolean granted);
}
