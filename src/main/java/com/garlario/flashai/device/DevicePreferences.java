/*
 * Stores and reads this device's identifier, its authorization expiry and its registration time in
 * a named preference file through the inherited preferenceManager. The expiry is kept as the
 * server's text and is converted to epoch milliseconds only when getExpiryTime is called, while
 * the registration time is kept as a long. Getters return null for unset strings and 0 for unset
 * or unreadable times, so callers can treat 0 as unknown.
 */
package com.garlario.flashai.device;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.util.preferences.BasePreferences;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DevicePreferences extends BasePreferences {
    // 设备信息键
    private static final String KEY_DEVICE_UUID = "device_uuid";

    // 过期时间键
    private static final String KEY_EXPIRES_AT = "expires_at";

    // 注册时间键
    private static final String KEY_REGISTER_TIME = "register_time";

    // 偏好设置文件名
    private static final String PREFS_NAME = "device_prefs";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DevicePreferences(Context context) {
        super(context, PREFS_NAME);
    }

    /**
     * 构造函数（SecureNative 参数未被使用）
     *
     * @param context      上下文
     * @param secureNative 加密本地实例
     */
    public DevicePreferences(Context context, SecureNative secureNative) {
        super(context, PREFS_NAME);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取设备唯一标识符
     *
     * @return 设备UUID
     */
    public String getDeviceUuid() {
        return preferenceManager.getString(KEY_DEVICE_UUID, null);
    }

    /**
     * 获取授权过期时间字符串
     *
     * @return 过期时间字符串（ISO 8601格式）
     */
    public String getExpiresAt() {
        return preferenceManager.getString(KEY_EXPIRES_AT, null);
    }

    /**
     * 获取授权过期时间戳
     *
     * @return 过期时间戳（毫秒），如果未设置则返回0
     */
    public long getExpiryTime() {
        String expiresAt = getExpiresAt();
        if (expiresAt == null || expiresAt.isEmpty()) {
            return 0;
        }
        
        try {
            // 解析ISO 8601格式时间字符串
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Text that does not match the pattern, such as a value with fractional seconds or a
            // numeric offset in place of Z, makes parse throw. The method then returns 0, the same
            // as for an absent value.
            Date date = sdf.parse(expiresAt);
            return date != null ? date.getTime() : 0;
        } catch (Exception e) {
            // 解析失败，返回0
            return 0;
        }
    }

    /**
     * 获取注册时间
     *
     * @return 注册时间戳（毫秒），如果未设置则返回0
     */
    public long getRegisterTime() {
        return preferenceManager.getLong(KEY_REGISTER_TIME, 0);
    }

    /**
     * 检查是否已保存设备UUID
     *
     * @return 如果已保存返回true，否则返回false
     */
    public boolean hasDeviceUuid() {
        return contains(KEY_DEVICE_UUID);
    }

    /**
     * 保存设备唯一标识符
     *
     * @param deviceUuid 设备UUID
     */
    public void saveDeviceUuid(String deviceUuid) {
        preferenceManager.putString(KEY_DEVICE_UUID, deviceUuid);
    }

    /**
     * 保存授权过期时间
     *
     * @param expiresAt 过期时间字符串（ISO 8601格式）
     */
    public void saveExpiresAt(String expiresAt) {
        preferenceManager.putString(KEY_EXPIRES_AT, expiresAt);
    }

    /**
     * 保存注册时间
     *
     * @param registerTime 注册时间戳（毫秒）
     */
    public void saveRegisterTime(long registerTime) {
        preferenceManager.putLong(KEY_REGISTER_TIME, registerTime);
    }
}
