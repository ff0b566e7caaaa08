package com.garlario.flash.obfuscated;

import com.garlario.flashai.security.SecureNative;

/**
 * The secure component handed to preferences that are read as the other readers read them
 * (null: stored values are read as written in plain).
 */
public final class PreferenceDefaults {
    public static SecureNative collection;
}
