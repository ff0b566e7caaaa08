package com.garlario.flashai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 单例模式SharedPreference工具类，提供灵活的键值对存储和读取，
 * 支持int，String，boolean，long，float，String集合六种类型值的保存和读取，
 * 默认文件名为 包名+"_cons_preferences"
 */
public class SharedPreferenceUtil {
    /**
     * One file is shared by the whole process. Write methods ending in C use commit(), which
     * blocks on disk I/O and returns false on failure. The others use apply(), which returns at
     * once and reports no failure.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private static volatile SharedPreferenceUtil instance;

    private SharedPreferenceUtil(Context context) {
        // Only the first context passed to getInstance decides the file; later context arguments
        // are ignored. The instance keeps the SharedPreferences, not the context.
        mSP = context.getSharedPreferences(context.getPackageName() + "_cons_preferences", Context.MODE_PRIVATE);
        // Every write goes through this one Editor, so each method puts and then applies or
        // commits at once. Anything staged but left uncommitted would be flushed by the next write
        // call.
        mEditor = mSP.edit();
        mEditor.apply();
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        // Double-checked locking relies on the volatile field, so other threads never see a partly
        // built instance.
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 清空当前SharedPreferences对象中所有键值对
     */
    public void clear() {
        mEditor.clear();
        mEditor.apply();
    }

    /**
     * 同步清空当前SharedPreferences对象中所有键值对
     */
    public boolean clearC() {
        mEditor.clear();
        return mEditor.commit();
    }

    /**
     * 根据键值从当前对象中读取对应的int值，不存在时返回默认值
     * @param key 键值
     * @param defValue 默认值
     * @return 读取的int值
     */
    public int getValue(String key, int defValue) {
        // The overload is chosen by the default's type, so getValue(key, 0) reads an int and
        // getValue(key, 0L) reads a long. Reading a key stored as another type throws
        // ClassCastException.
        return mSP.getInt(key, defValue);
    }

    /**
     * 删除与键值对应的值
     * @param key 要移除的key
     */
    public void removeValue(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    /**
     * 同步删除与键值对应的值
     * @param key 要移除的key
     */
    public boolean removeValueC(String key) {
        mEditor.remove(key);
        return mEditor.commit();
    }

    /**
     * 根据键值把int值保存到当前对象中
     * @param key 键值
     * @param value 待保存的int值
     */
    public void saveValue(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    /**
     * 同步将键值对保存到当前对象中
     * @param key 键值
     * @param value 待保存的int值
     */
    public boolean saveValueC(String key, int value) {
        mEditor.putInt(key, value);
        return mEditor.commit();
    }

    /**
     * 根据键值从当前对象中读取对应的Boolean值，不存在时返回默认值
     * @param key 键值
     * @param defValue 默认值
     * @return 读取的boolean值
     */
    public Boolean getValue(String key, Boolean defValue) {
        // defValue is unboxed for getBoolean, so a null default throws NullPointerException.
        // saveValue with a null Boolean throws the same way.
        return mSP.getBoolean(key, defValue);
    }

    /**
     * 根据键值从当前对象中读取对应的float值，不存在时返回默认值
     * @param key 键值
     * @param defValue 默认值
     * @return 读取的float值
     */
    public float getValue(String key, float defValue) {
        return mSP.getFloat(key, defValue);
    }

    /**
     * 根据键值把boolean值保存到当前对象中
     * @param key 键值
     * @param value 待保存的boolean值
     */
    public void saveValue(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    /**
     * 同步将键值对保存到当前对象中
     * @param key 键值
     * @param value 待保存的boolean值
     */
    public boolean saveValueC(String key, Boolean value) {
        mEditor.putBoolean(key, value);
        return mEditor.commit();
    }

    /**
     * 根据键值从当前对象中读取对应的long值，不存在时返回默认值
     * @param key 键值
     * @param defValue 默认值
     * @return 读取的long值
     */
    public long getValue(String key, long defValue) {
        return mSP.getLong(key, defValue);
    }

    /**
     * 根据键值从当前对象中读取对应的String值，不存在时返回默认值
     * @param key 键值
     * @param defValue 默认值
     * @return 读取的String值
     */
    public String getValue(String key, String defValue) {
        return mSP.getString(key, defValue);
    }

    /**
     * 根据键值把float类型的值保存到当前对象中
     * @param key 键值
     * @param value 待保存的float值
     */
    public void saveValue(String key, float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    /**
     * 同步将键值对保存到当前对象中
     * @param key 键值
     * @param value 待保存的float值
     */
    public boolean saveValueC(String key, float value) {
        mEditor.putFloat(key, value);
        return mEditor.commit();
    }

    /**
     * 根据键值从当前对象中读取对应的String集合值，不存在时返回默认值
     * @param key 键值
     * @param defValues 默认值
     * @return 读取的String集合值
     */
    public Set<String> getValue(String key, Set<String> defValues) {
        // The returned set must not be modified. Store a new set with the changes instead.
        return mSP.getStringSet(key, defValues);
    }

    /**
     * 根据键值把long类型的值保存到当前对象中
     * @param key 键值
     * @param value 待保存的long值
     */
    public void saveValue(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.apply();
    }

    /**
     * 同步将键值对保存到当前对象中
     * @param key 键值
     * @param value 待保存的long值
     */
    public boolean saveValueC(String key, long value) {
        mEditor.putLong(key, value);
        return mEditor.commit();
    }

    /**
     * 根据键值把String类型的值保存到当前对象中
     * @param key 键值
     * @param value 待保存的String值
     */
    public void saveValue(String key, String value) {
        // Passing a null String removes the key instead of storing a value.
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * 同步将键值对保存到当前对象中
     * @param key 键值
     * @param value 待保存的String值
     */
    public boolean saveValueC(String key, String value) {
        mEditor.putString(key, value);
        return mEditor.commit();
    }
}
