package com.garlario.flash.obfuscated;

import java.util.ArrayList;

/**
 * The refused part of a permission request: the refused permissions and whether the refusal is
 * permanent.
 */
public interface ListResultCallback {
    void onResult(ArrayList permissions, boolean permanent);
}
