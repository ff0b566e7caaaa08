/*
 * Turns on the encrypted path of PreferenceManager and routes its encrypt and decrypt hooks to
 * SecureNative. Null or empty strings, a missing SecureNative, and any exception from SecureNative
 * all pass the input back unchanged.
 */
package com.garlario.flashai.util.preferences;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * 增强的安全首选项管理器
 * 提供更强大的安全加密功能
 */
public class SecurePreferenceManager extends PreferenceManager {

    private static final String TAG = "SecurePreferenceManager";

    private final SecureNative secureNative;

    public SecurePreferenceManager(Context context, String prefsName, SecureNative secureNative) {
        super(context, prefsName, true);
        this.secureNative = secureNative;
    }

    @Override
    public String decryptValue(String encryptedValue) {
        if (secureNative == null || encryptedValue == null || encryptedValue.isEmpty()) {
            return encryptedValue;
        }

        try {
            return secureNative.decrypt(encryptedValue);
        } catch (Exception e) {
            // A failed decrypt returns the stored text itself, which the numeric getters then fail
            // to parse and the boolean getter reads as false.
            return encryptedValue;
        }
    }

    @Override
    public String encryptValue(String value) {
        if (secureNative == null || value == null || value.isEmpty()) {
            return value;
        }

        try {
            return secureNative.encrypt(value);
        } catch (Exception e) {
            // If encryption throws, the value is written in plain form.
            return value;
        }
    }
}
