/*
 * Keeps the signed-in user's profile, auth token, login timestamps and VIP details in the
 * "user_auth_preferences" file. Both constructors call the plain BasePreferences constructor, so
 * values are stored as typed SharedPreferences entries without going through encryptValue. Getters
 * return null for absent profile and token strings, and false or 0 for absent flags and numbers.
 * clearUserData removes the login-related keys but keeps the VIP and creative-value entries.
 */
package com.garlario.flashai.util.preferences;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * 用户偏好设置管理类
 * 存储用户相关的信息和设置
 */
public class UserPreferences extends BasePreferences {

    // 用户相关配置键
    private static final String PREFS_NAME = "user_auth_preferences";

    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_CREATIVE_VALUE = "creative_value";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_LAST_LOGIN_TIME = "last_login_time";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_TOKEN_EXPIRY = "token_expiry";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PHOTO = "user_photo";
    private static final String KEY_VIP_EXPIRE_DATE = "vip_expire_date";
    private static final String KEY_VIP_LEVEL = "vip_level";

    public UserPreferences(Context context) {
        super(context, PREFS_NAME);
    }

    // 清除用户数据
    public void clearUserData() {
        // Removes eight keys, each with its own apply. The creative value, VIP flag, VIP level and
        // VIP expiry date are not touched and stay readable after this call until they are set
        // again.
        preferenceManager.remove(KEY_USER_ID);
        preferenceManager.remove(KEY_USER_NAME);
        preferenceManager.remove(KEY_USER_PHOTO);
        preferenceManager.remove(KEY_USER_EMAIL);
        preferenceManager.remove(KEY_LOGIN_STATE);
        preferenceManager.remove(KEY_AUTH_TOKEN);
        preferenceManager.remove(KEY_TOKEN_EXPIRY);
        preferenceManager.remove(KEY_LAST_LOGIN_TIME);
    }

    // 获取认证令牌
    public String getAuthToken() {
        // Returns null when no token has been stored, so callers must handle null before using it.
        return preferenceManager.getString(KEY_AUTH_TOKEN, null);
    }

    // 获取上次登录时间
    public long getLastLoginTime() {
        return preferenceManager.getLong(KEY_LAST_LOGIN_TIME, 0);
    }

    // 获取令牌过期时间
    public long getTokenExpiry() {
        // Gives 0 when unset; the units are whatever setTokenExpiry was given, as nothing here
        // converts them.
        return preferenceManager.getLong(KEY_TOKEN_EXPIRY, 0);
    }

    // 获取用户创作值
    public int getUserCreativeValue() {
        return preferenceManager.getInt(KEY_CREATIVE_VALUE, 0);
    }

    // 获取用户邮箱
    public String getUserEmail() {
        return preferenceManager.getString(KEY_USER_EMAIL, null);
    }

    // 获取用户ID
    public String getUserId() {
        return preferenceManager.getString(KEY_USER_ID, null);
    }

    // 获取用户是否为VIP
    public boolean getUserIsVip() {
        return preferenceManager.getBoolean(KEY_IS_VIP, false);
    }

    // 获取用户名
    public String getUserName() {
        return preferenceManager.getString(KEY_USER_NAME, null);
    }

    // 获取用户头像
    public String getUserPhoto() {
        return preferenceManager.getString(KEY_USER_PHOTO, null);
    }

    // 获取用户VIP过期日期
    public String getUserVipExpireDate() {
        return preferenceManager.getString(KEY_VIP_EXPIRE_DATE, "");
    }

    // 获取用户VIP等级
    public int getUserVipLevel() {
        return preferenceManager.getInt(KEY_VIP_LEVEL, 0);
    }

    // 获取用户登录状态
    public boolean isLoggedIn() {
        // Only the stored login flag is read; it is not checked against the token or its expiry.
        return preferenceManager.getBoolean(KEY_LOGIN_STATE, false);
    }

    // 设置认证令牌
    public void setAuthToken(String token) {
        // Passing null removes the entry, since the SharedPreferences editor treats a null string
        // as a removal.
        preferenceManager.putString(KEY_AUTH_TOKEN, token);
    }

    // 设置最后登录时间
    public void setLastLoginTime(long timestamp) {
        preferenceManager.putLong(KEY_LAST_LOGIN_TIME, timestamp);
    }

    // 设置登录状态
    public void setLoginState(boolean isLoggedIn) {
        preferenceManager.putBoolean(KEY_LOGIN_STATE, isLoggedIn);
    }

    // 设置令牌过期时间
    public void setTokenExpiry(long expiry) {
        preferenceManager.putLong(KEY_TOKEN_EXPIRY, expiry);
    }

    // 设置用户创作值
    public void setUserCreativeValue(int value) {
        preferenceManager.putInt(KEY_CREATIVE_VALUE, value);
    }

    // 设置用户邮箱
    public void setUserEmail(String email) {
        preferenceManager.putString(KEY_USER_EMAIL, email);
    }

    // 设置用户ID
    public void setUserId(String userId) {
        preferenceManager.putString(KEY_USER_ID, userId);
    }

    // 设置用户VIP状态
    public void setUserIsVip(boolean isVip) {
        // Stored separately from the VIP level and expiry date, and nothing here keeps the three
        // consistent.
        preferenceManager.putBoolean(KEY_IS_VIP, isVip);
    }

    // 设置用户名
    public void setUserName(String userName) {
        preferenceManager.putString(KEY_USER_NAME, userName);
    }

    // 设置用户头像
    public void setUserPhoto(String photoUrl) {
        preferenceManager.putString(KEY_USER_PHOTO, photoUrl);
    }

    // 设置用户VIP过期日期
    public void setUserVipExpireDate(String expireDate) {
        preferenceManager.putString(KEY_VIP_EXPIRE_DATE, expireDate);
    }

    // 设置用户VIP等级
    public void setUserVipLevel(int vipLevel) {
        preferenceManager.putInt(KEY_VIP_LEVEL, vipLevel);
    }

    // secureNative 未使用，数据以普通方式存储
    public UserPreferences(Context context, SecureNative secureNative) {
        super(context, PREFS_NAME);
    }
}
