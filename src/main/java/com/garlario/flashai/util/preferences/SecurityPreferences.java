/*
 * Keeps security settings in the "security_prefs" file: encryption version, key rotation time,
 * timeout, biometric and PIN switches, and PIN attempt tracking. The constructor rejects a null
 * SecureNative, so the store always uses SecurePreferenceManager. Every value is written as a
 * string through encryptValue, and numbers and booleans are parsed back on read. Reads that fail
 * to decrypt or parse fall back to the default given in each getter.
 */
package com.garlario.flashai.util.preferences;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * 安全设置管理类
 * 管理应用安全相关设置，使用SecureNative进行加密
 */
public class SecurityPreferences extends BasePreferences {

    // 安全相关配置键
    private static final String PREFS_NAME = "security_prefs";
    private static final String KEY_ENCRYPTION_VERSION = "encryption_version";
    private static final String KEY_KEY_ROTATION_TIMESTAMP = "key_rotation_timestamp";
    private static final String KEY_SECURITY_TIMEOUT = "security_timeout";
    private static final String KEY_BIOMETRIC_ENABLED = "biometric_enabled";
    private static final String KEY_PIN_ENABLED = "pin_enabled";
    private static final String KEY_PIN_ATTEMPT_COUNT = "pin_attempt_count";
    private static final String KEY_LAST_PIN_ATTEMPT = "last_pin_attempt";

    public SecurityPreferences(Context context, SecureNative secureNative) {
        // The null check has to follow super, which must run first. By then BasePreferences has
        // already built a plain PreferenceManager, which is dropped along with the thrown
        // exception.
        super(context, PREFS_NAME, secureNative);

        if (secureNative == null) {
            throw new IllegalArgumentException("SecurityPreferences必须使用SecureNative进行加密");
        }
    }

    // 获取加密版本号
    public String getEncryptionVersion() {
        return preferenceManager.getString(KEY_ENCRYPTION_VERSION, "1.0.0");
    }

    // 获取密钥轮换时间戳
    public long getKeyRotationTimestamp() {
        return preferenceManager.getLong(KEY_KEY_ROTATION_TIMESTAMP, 0);
    }

    // 获取上次PIN尝试时间
    public long getLastPinAttempt() {
        return preferenceManager.getLong(KEY_LAST_PIN_ATTEMPT, 0);
    }

    // 获取PIN尝试次数
    public int getPinAttemptCount() {
        // Example: after setPinAttemptCount(3) the file holds the encrypted form of "3", which
        // this decrypts and parses back to 3; a value that fails to decrypt does not parse and
        // returns 0.
        return preferenceManager.getInt(KEY_PIN_ATTEMPT_COUNT, 0);
    }

    // 获取安全超时时间
    public long getSecurityTimeout() {
        return preferenceManager.getLong(KEY_SECURITY_TIMEOUT, 300000); // 默认5分钟
    }

    // 是否启用生物识别
    public boolean isBiometricEnabled() {
        // A stored flag that does not decrypt reads as false, the same as the default, since any
        // text other than "true" parses to false.
        return preferenceManager.getBoolean(KEY_BIOMETRIC_ENABLED, false);
    }

    // 是否启用PIN
    public boolean isPinEnabled() {
        return preferenceManager.getBoolean(KEY_PIN_ENABLED, false);
    }

    // 设置生物识别启用状态
    public void setBiometricEnabled(boolean enabled) {
        preferenceManager.putBoolean(KEY_BIOMETRIC_ENABLED, enabled);
    }

    // 设置加密版本号
    public void setEncryptionVersion(String version) {
        preferenceManager.putString(KEY_ENCRYPTION_VERSION, version);
    }

    // 设置密钥轮换时间戳
    public void setKeyRotationTimestamp(long timestamp) {
        preferenceManager.putLong(KEY_KEY_ROTATION_TIMESTAMP, timestamp);
    }

    // 设置上次PIN尝试时间
    public void setLastPinAttempt(long timestamp) {
        preferenceManager.putLong(KEY_LAST_PIN_ATTEMPT, timestamp);
    }

    // 设置PIN尝试次数
    public void setPinAttemptCount(int count) {
        preferenceManager.putInt(KEY_PIN_ATTEMPT_COUNT, count);
    }

    // 设置PIN启用状态
    public void setPinEnabled(boolean enabled) {
        preferenceManager.putBoolean(KEY_PIN_ENABLED, enabled);
    }

    // 设置安全超时时间
    public void setSecurityTimeout(long timeout) {
        preferenceManager.putLong(KEY_SECURITY_TIMEOUT, timeout);
    }
}
