package com.garlario.flash.obfuscated;

import java.util.ArrayList;

/**
 * The answer of a storage permission request: granted (onAuthResult) or refused
 * (handlePermissionResult, with the refused permissions and whether the refusal is permanent).
 */
public interface ListCallback2 {
    void onAuthResult(boolean granted);

    void handlePermissionResult(ArrayList permissions, boolean permanent);
}
