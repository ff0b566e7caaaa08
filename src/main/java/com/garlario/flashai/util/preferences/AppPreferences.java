/*
 * Stores app-wide settings (first launch, last update check, notifications, language and theme) in
 * the "app_prefs" file through the PreferenceManager that BasePreferences picks. The one-argument
 * constructor always gets a plain manager. The two-argument constructor gets
 * SecurePreferenceManager when secureNative is non-null, and every value is then written as an
 * encrypted string.
 */
package com.garlario.flashai.util.preferences;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * 应用配置管理类
 * 管理应用设置和首选项
 */
public class AppPreferences extends BasePreferences {

    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAST_UPDATE_CHECK = "last_update_check";
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_THEME = "app_theme";

    private static final String PREFS_NAME = "app_prefs";

    public static final String THEME_LIGHT = "light";
    public static final String THEME_DARK = "dark";
    /**
     * setTheme accepts any string without checking it against these constants; getTheme falls back
     * to THEME_SYSTEM only when the key is absent.
     */
    public static final String THEME_SYSTEM = "system";

    public AppPreferences(Context context) {
        super(context, PREFS_NAME);
    }

    // 获取应用语言
    public String getLanguage() {
        return preferenceManager.getString(KEY_LANGUAGE, "");
    }

    // 获取上次检查更新时间
    public long getLastUpdateCheck() {
        // Gives 0 when no check time has been stored.
        return preferenceManager.getLong(KEY_LAST_UPDATE_CHECK, 0);
    }

    // 获取当前主题
    public String getTheme() {
        return preferenceManager.getString(KEY_THEME, THEME_SYSTEM);
    }

    // 是否为首次启动
    public boolean isFirstLaunch() {
        // Reads true until a value has been stored with setFirstLaunch.
        return preferenceManager.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    // 是否启用推送通知
    public boolean isNotificationEnabled() {
        return preferenceManager.getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    // 设置首次启动标志
    public void setFirstLaunch(boolean isFirst) {
        preferenceManager.putBoolean(KEY_FIRST_LAUNCH, isFirst);
    }

    // 设置应用语言
    public void setLanguage(String language) {
        preferenceManager.putString(KEY_LANGUAGE, language);
    }

    // 设置上次检查更新时间
    public void setLastUpdateCheck(long timestamp) {
        preferenceManager.putLong(KEY_LAST_UPDATE_CHECK, timestamp);
    }

    // 设置推送通知启用状态
    public void setNotificationEnabled(boolean enabled) {
        preferenceManager.putBoolean(KEY_NOTIFICATION_ENABLED, enabled);
    }

    // 设置应用主题
    public void setTheme(String theme) {
        preferenceManager.putString(KEY_THEME, theme);
    }

    /**
     * Mixing this constructor with the one-argument one on the same file reads back defaults,
     * because typed entries and encrypted strings each fail the other's getters. PreferenceManager
     * turns that failure into the default value.
     */
    public AppPreferences(Context context, SecureNative secureNative) {
        super(context, PREFS_NAME, secureNative);
    }
}
