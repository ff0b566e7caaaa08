/*
 * Derives a device identifier by hashing the Android ID together with the build brand and model.
 * It also guesses from build properties whether the app runs on an emulator. With a usable Android
 * ID the identifier is a 32-character hex MD5 that repeats across calls; otherwise it is a random
 * UUID.
 */
package com.garlario.flashai.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 设备工具类
 * 提供设备相关的工具方法
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /**
     * 生成MD5哈希值
     *
     * @param input 输入字符串
     * @return MD5哈希值
     */
    private static String generateMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Setting bit 8 before converting forces a three-digit hex string whose last two
                // digits are the byte with its leading zero kept: byte 0x0A becomes 0x10A, then
                // "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the result is a random UUID, which differs on every call.
            return UUID.randomUUID().toString();
        }
    }

    /**
     * 获取设备唯一标识符
     * 组合多个设备信息并使用哈希处理
     *
     * @param context 应用上下文
     * @return 设备唯一标识符
     */
    public static String getDeviceIdentifier(Context context) {
        // 尝试获取Android ID
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // 忽略异常
        }

        // 如果Android ID无效，使用UUID作为后备方案
        if (androidId == null || androidId.isEmpty() || "9774d56d682e549c".equals(androidId)) {
            // A null, empty or listed fixed Android ID gives a fresh random UUID on each call, so
            // this value stays stable only if the caller stores it.
            return UUID.randomUUID().toString();
        }

        // 构建设备信息字符串
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append(androidId).append("-");
        deviceInfo.append(Build.BRAND).append("-"); // 品牌
        deviceInfo.append(Build.MODEL); // 型号
        // 使用MD5对设备信息进行哈希处理
        return generateMD5(deviceInfo.toString());
    }

    /**
     * 检查设备是否为模拟器
     *
     * @return 如果是模拟器返回true，否则返回false
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        // Checks run in order: fingerprint prefix, then model and manufacturer substrings, then
        // brand and device together, then product. The first match returns true.
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return true;
        }
        
        if (Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion")) {
            return true;
        }
        
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return true;
        }
        
        return "google_sdk".equals(Build.PRODUCT);
    }
}
