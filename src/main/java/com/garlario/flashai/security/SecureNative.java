/*
 * A process-wide singleton that loads native-lib and passes the application Context to native
 * methods for URL signing, encryption, decryption, device fingerprinting and emulator detection.
 * initialize must run first: it stores the Context, hashes the app's signing certificate, and
 * builds the device fingerprint from the Android ID, a Build info string, the OAID field and a
 * Google services ID, each cached after its first lookup. Before a Context is set, signing,
 * encryption and decryption return empty strings.
 */
package com.garlario.flashai.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.garlario.flashai.FlashDreamApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Native 签名工具类
 *
 */
public class SecureNative {
    
    private static final String TAG = "SecureNative";
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();
    
    static {
        try {
            // A load failure is swallowed here, so the class still initialises; the native methods
            // are then left unbound.
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
        }
    }
    
    // 缓存的设备信息
    private String oaid = "";
    /**
     * Cached after the first non-empty lookup, so later calls skip Settings entirely.
     */
    private String androidId;
    private String imei;
    private String deviceFingerprint;
    /**
     * Holds the application Context rather than the one passed in, so the singleton does not keep
     * a caller's Activity alive.
     */
    private Context context;
    // 缓存的应用签名
    private String appSignature;

    // 缓存字段
    private String deviceInfo;
    private String gsfId;
    /**
     * Boxed so that null can mean "not yet checked".
     */
    private Boolean isEmulator;

    private static SecureNative instance;
    
    private SecureNative() {
        // 私有构造
    }
    
    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SecureNative getInstance() {
        if (instance == null) {
            instance = new SecureNative();
        }
        return instance;
    }
    
    /**
     * 初始化并预热设备信息
     */
    public void initialize(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        // The signature hash is computed only once, so a later initialize keeps the first value,
        // while the fingerprint below is rebuilt on every call.
        if (appSignature == null) {
            appSignature = getAppSignature(context);
        }
        doGetDeviceFingerprint();
    }
    
    /**
     * 生成签名
     * 
     * @param url API URL
     * @return 签名字符串
     */
    public String generateSignature(String url) {
        if (context == null) {
            return "";
        }
        
        if (url == null || url.isEmpty()) {
            return "";
        }
        
        try {
            // The stored application Context goes to the native side. A null native result becomes
            // an empty string, as do the no-Context and empty-URL cases.
            String signature = nativeGenerateSignature(url, context);
            return signature != null ? signature : "";
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 获取应用签名摘要(SHA-256)
     */
    private String getAppSignature(Context context) {
        if (context == null) {
            return "";
        }
        
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            
            if (packageInfo.signatures == null || packageInfo.signatures.length <= 0) {
                return "";
            }
            
            // Only the first signer certificate is hashed. Each digest byte becomes two lowercase
            // hex digits (byte 0x0a gives "0a"), so the result is 64 characters long.
            if (packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
            
            return "";
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
    
    /**
     * 获取OAID（Open Anonymous Device Identifier） 
     */
    public String getOAID() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // The value comes from the application's appChannel field. An empty channel is not treated
        // as loaded, so the field is read again on the next call.
        oaid = FlashDreamApplication.instance.appChannel;
        return oaid;
    }
    /**
     * 获取Android ID
     */
    public String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        
        try {
            if (context != null) {
                androidId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // 空值或已知的无效固定值时使用备用标识
                if (androidId == null || androidId.isEmpty() || "9774d56d682e549c".equals(androidId)) {
                    androidId = generateFallbackDeviceId(context);
                }
            }
        } catch (Exception e) {
            androidId = generateFallbackDeviceId(context);
        }
        
        return androidId;
    }

    /**
     * 获取IMEI 
     */
    public String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            // Reaching this point means imei is null or empty, so it is set to the fallback id,
            // which is never empty and is then returned from cache on every later call.
            if (imei == null || imei.isEmpty()) {
                imei = generateFallbackDeviceId(context);
                return imei;
            }
            
            // 全零检测
            if ("000000000000000".equals(imei)) {
                imei = generateFallbackDeviceId(context);
                return imei;
            }
        } catch (Exception e) {
            imei = generateFallbackDeviceId(context);
        }
        return imei;
    }
    /**
     * 生成备用设备标识
     * 基于设备硬件特征
     */
    private static String generateFallbackDeviceId(Context context) {
        // Board, brand, device, manufacturer, model and product are joined with underscores, plus
        // the first supported ABI if there is one. That string is hashed to a 64-character hex id,
        // so the same build values always give the same id.
        StringBuilder sb = new StringBuilder();
        
        // 使用Build信息
        sb.append(Build.BOARD).append("_");
        sb.append(Build.BRAND).append("_");
        sb.append(Build.DEVICE).append("_");
        sb.append(Build.MANUFACTURER).append("_");
        sb.append(Build.MODEL).append("_");
        sb.append(Build.PRODUCT);

        // 支持的ABI
        if (Build.SUPPORTED_ABIS.length > 0) {
            sb.append("_").append(Build.SUPPORTED_ABIS[0]);
        }
        
        // 对特征字符串做 SHA-256 摘要
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(sb.toString().getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Only when SHA-256 is unavailable is the id time-based, and then it differs on each
            // call.
            return "fallback_" + System.currentTimeMillis();
        }
    }


    /**
     * 预热设备指纹（初始化时调用）
     */
    public void doGetDeviceFingerprint() {
        try {
            // Each helper caches its value, so repeat calls reuse them. getImei's result is not
            // passed on; the call only fills the imei cache.
            String androidId = getAndroidId();
            String deviceInfo = getDeviceId();
            String gsfId = getGSFId();
            getImei();
            // The oaid field is passed directly, so it holds its empty starting value unless
            // getOAID has already run.
            deviceFingerprint = nativeGetDeviceFingerprint(appSignature, context, androidId, deviceInfo, oaid, gsfId);
        } catch (Exception e) {
            // 忽略
        }
    }
    
    /**
     * 获取缓存的设备指纹
     */
    public String getDeviceFingerprint() {
        // Null until doGetDeviceFingerprint has completed, and it stays null if the native call
        // threw an exception.
        return deviceFingerprint;
    }
    
    private String getDeviceId() {
        // 返回缓存值
        if (deviceInfo != null) {
            return deviceInfo;
        }
        try {
            // Build fields are joined as KEY:value; pairs, each ending in a semicolon, for example
            // "MODEL:x;MANUFACTURER:y;".
            deviceInfo = "MODEL:" + Build.MODEL + ";" +
                    "MANUFACTURER:" + Build.MANUFACTURER + ";" +
                    "BRAND:" + Build.BRAND + ";" +
                    "PRODUCT:" + Build.PRODUCT + ";" +
                    "DEVICE:" + Build.DEVICE + ";" +
                    "HARDWARE:" + Build.HARDWARE + ";" +
                    "FINGERPRINT:" + Build.FINGERPRINT + ";";
            return deviceInfo;
        } catch (Exception e) {
            deviceInfo = "";
            return "";
        }
    }

    private String getGSFId() {
        // 返回缓存值
        if (gsfId != null) {
            return gsfId;
        }
        try {
            // content://com.google.android.gsf.gservices
            final Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");
            // android_id 常量 = "android_id"
            final String ID_KEY = "android_id";
            String[] params = {ID_KEY};
            // The key is passed as the selection arguments with no selection, and the value is
            // read from the second column of the first row.
            Cursor c = context.getContentResolver().query(GSF_URI, null, null, params, null);
            if (c == null || !c.moveToFirst() || c.getColumnCount() < 2) {
                if (c != null) {
                    c.close();
                }
                gsfId = "";
                return gsfId;
            } else {
                try {
                    // The decimal value is re-encoded as hex, so "255" becomes "ff". A non-numeric
                    // value, a missing provider or no Context leaves an empty string, which is
                    // cached so the query is not repeated.
                    gsfId = Long.toHexString(Long.parseLong(c.getString(1)));
                    c.close();
                    return gsfId;
                } catch (NumberFormatException e) {
                    c.close();
                    gsfId = "";
                    return gsfId;
                }
            }
        } catch (Exception e) {
            gsfId = "";
            return gsfId;
        }
    }

    /**
     * 判断是否运行在模拟器上
     */
    public boolean isRunningOnEmulator() {
        if (isEmulator != null) {
            return isEmulator;
        }
        // Without a Context the answer is true and it is cached, so a call made before initialize
        // keeps returning true afterwards.
        if (context == null) {
            isEmulator = true;
            return true;
        }
        try {
            isEmulator = nativeIsRunningOnEmulator(context);
            return isEmulator;
        } catch (Exception e) {
            // 异常时按模拟器处理
            isEmulator = true;
            return true;
        }
    }

    /**
     * 加密数据
     */
    public String encrypt(String plaintext) {
        if (context == null) {
            return "";
        }
        
        if (plaintext == null || plaintext.isEmpty()) {
            return "";
        }
        
        try {
            // A null or empty native output becomes an empty string, which SecureInterceptor reads
            // as a signal to send the request unencrypted.
            String encrypted = nativeEncryptData(plaintext, context);
            if (encrypted == null || encrypted.isEmpty()) {
                return "";
            }
            boolean contains = encrypted.contains("1.0.0_");
            return encrypted;
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 解密数据
     */
    public String decrypt(String ciphertext) {
        if (context == null) {
            return "";
        }
        
        if (ciphertext == null || ciphertext.isEmpty()) {
            return "";
        }
        
        try {
            return nativeDecryptData(ciphertext, context);
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 字节数组转十六进制字符串
     */
    private String bytesToHexString(byte[] bytes) {
        // Each byte becomes two lowercase hex digits, high nibble first; for example, 0xAB gives
        // "ab".
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
    
    /**
     * Native 方法 - 生成签名
     */
    private native String nativeGenerateSignature(String requestUrl, Context context);
    
    /**
     * Native 方法 - 加密数据
     */
    private native String nativeEncryptData(String data, Context context);
    
    /**
     * Native 方法 - 解密数据
     */
    private native String nativeDecryptData(String data, Context context);

    /**
     * Native 方法 - 获取设备指纹
     */
    private native String nativeGetDeviceFingerprint(String appSignature, Context context, String androidId, String deviceInfo, String oaid, String gsfId);

    /**
     * Native 方法 - 判断是否运行在模拟器上
     */
    private native boolean nativeIsRunningOnEmulator(Context context);
    /**
     * 将十六进制字符串转换为字节数组
     */
    private byte[] hexStringToByteArray(String s) {
        // Each pair of hex digits becomes one byte, high digit first, so "0aff" gives the bytes
        // 0x0A and 0xFF.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    | Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
