package com.garlario.flashai.util.preferences;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * 基础偏好设置类
 * 作为所有偏好设置类的基类，提供共同的功能
 */
public abstract class BasePreferences {

    /**
     * Holds the application context rather than the caller's, so an Activity passed in is not
     * retained in this field.
     */
    protected final Context context;
    protected final PreferenceManager preferenceManager;

    /**
     * 初始化偏好设置管理器
     *
     * @param context  上下文
     * @param prefsName 首选项名称
     */
    public BasePreferences(Context context, String prefsName) {
        this.context = context.getApplicationContext();
        this.preferenceManager = new PreferenceManager(context, prefsName);
    }

    /**
     * 初始化带有加密的偏好设置管理器
     *
     * @param context     上下文
     * @param prefsName   首选项名称
     * @param secureNative 安全加密工具
     */
    public BasePreferences(Context context, String prefsName, SecureNative secureNative) {
        this.context = context.getApplicationContext();
        // A null secureNative silently yields an unencrypted manager. Subclasses that require
        // encryption must check for null themselves.
        if (secureNative != null) {
            this.preferenceManager = new SecurePreferenceManager(context, prefsName, secureNative);
        } else {
            this.preferenceManager = new PreferenceManager(context, prefsName);
        }
    }

    /**
     * 清除当前首选项的所有值
     */
    public void clear() {
        // Clears every key in this file, not only the keys the subclass defines.
        preferenceManager.clear();
    }

    /**
     * 检查指定键是否存在
     *
     * @param key 键
     * @return 是否存在
     */
    public boolean contains(String key) {
        return preferenceManager.contains(key);
    }

    /**
     * 获取偏好设置管理器
     *
     * @return 偏好设置管理器
     */
    public PreferenceManager getPreferenceManager() {
        // Returning the manager lets callers bypass the subclass's typed getters and key names.
        return preferenceManager;
    }

    /**
     * 删除指定键的值
     *
     * @param key 键
     */
    public void remove(String key) {
        preferenceManager.remove(key);
    }
}
