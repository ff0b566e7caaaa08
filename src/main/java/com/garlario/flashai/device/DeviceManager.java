/*
 * Obtains, stores and checks a server-issued device UUID. The single instance reads through
 * cachedDeviceUuid, which is backed by DevicePreferences. getDeviceUuid falls back to
 * registerDevice, which signs a request built from SecureNative's fingerprint and device
 * identifiers and sends it with Retrofit. On a usable reply it stores the UUID, registration time
 * and expiry before calling back. verifyDevice sends the stored UUID with a fresh fingerprint and
 * signature, and wipes local data when the server marks the device invalid. Registration does
 * nothing until FlashDreamApplication.instance.pendingLogin is true.
 */
package com.garlario.flashai.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.model.device.DeviceRegistrationBean;
import com.garlario.flashai.model.device.DeviceRegistrationRequest;
import com.garlario.flashai.model.device.DeviceVerificationRequest;
import com.garlario.flashai.model.device.DeviceVerificationResponse;
import com.garlario.flashai.network.api.DeviceApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备管理类，负责设备的注册和管理
 * 使用DevicePreferences来管理设备的UUID持久化存储
 */
public class DeviceManager {
    
    private static final String TAG = "DeviceManager";
    
    /**
     * Stores the application context rather than the one passed in, so the static singleton does
     * not keep an Activity alive.
     */
    private final Context context;
    private final SecureNative secureNative;

    private final boolean isDebug;
    /**
     * All persistent reads and writes of the UUID, registration time and expiry go through this
     * object.
     */
    private final DevicePreferences devicePreferences; // 使用DevicePreferences管理持久化存储

    /**
     * Null or empty means storage has to be consulted; it is set on registration and on storage
     * reads, and cleared by clearDeviceData and by an expired check in hasValidDeviceUuid.
     */
    private String cachedDeviceUuid = null; // 缓存的设备UUID
    
    /**
     * Created by whichever getInstance overload runs first; later calls return it and ignore their
     * arguments, including a different secureNative or isDebug.
     */
    private static DeviceManager instance;
    
    /**
     * 设备注册结果回调接口
     */
    public interface DeviceRegistrationCallback {
        /**
         * 设备注册成功
         * @param deviceUuid 设备UUID
         */
        void onSuccess(String deviceUuid);
        
        /**
         * 设备注册失败
         * @param errorMessage 错误信息
         */
        void onFailure(String errorMessage);
    }
    
    /**
     * 设备验证结果回调接口
     */
    public interface DeviceVerificationCallback {
        /**
         * 设备验证成功
         * @param isValid 设备是否有效
         */
        void onSuccess(boolean isValid);
        
        /**
         * 设备验证失败
         * @param errorMessage 错误信息
         */
        void onFailure(String errorMessage);
    }
    
    /**
     * 私有构造函数
     * @param context 应用上下文
     * @param secureNative 核心安全库实例
     * @param isDebug 是否为调试模式
     */
    private DeviceManager(Context context, SecureNative secureNative, boolean isDebug) {
        this.context = context.getApplicationContext();
        this.secureNative = secureNative;
        this.isDebug = isDebug;
        this.devicePreferences = new DevicePreferences(context, secureNative); // 传递secureNative参数
        // The Retrofit service is created on the first request by getDeviceApi, so NetworkManager
        // is not touched during construction.
        this.deviceApi = null; // 初始化为null，延迟创建
        
        // 初始化时检查SharedPreferences文件状态
        checkPreferencesFile();
    }
    
    /**
     * 检查SharedPreferences文件状态
     */
    private void checkPreferencesFile() {
        // Any exception while inspecting the files is caught here, so this check can be called
        // from the constructor and the save paths without making them fail.
        try {
            String prefsDir = context.getApplicationInfo().dataDir + "/shared_prefs/";
            File sharedPrefsDir = new File(prefsDir);
            
            // Returns early when the shared_prefs directory does not exist yet.
            if (!sharedPrefsDir.exists() || !sharedPrefsDir.isDirectory()) {
                sharedPrefsDir.getAbsolutePath();
                return;
            }
            
            // 列出所有SharedPreferences文件
            File[] prefsFiles = sharedPrefsDir.listFiles();
            
            // listFiles returns null when the directory cannot be read, hence the null test before
            // looping.
            if (prefsFiles != null && prefsFiles.length > 0) {
                for (File file : prefsFiles) {
                    file.getName();
                }
            }
            
            // 特别检查device_prefs.xml
            File devicePrefsFile = new File(sharedPrefsDir, "device_prefs.xml");
            boolean devicePrefsExists = devicePrefsFile.exists();
            
            if (devicePrefsExists) {
                String sizeText = devicePrefsFile.length() + " 字节";
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * 格式化日期为易读格式
     * @param timestamp 时间戳
     * @return 格式化后的日期字符串
     */
    private String formatDateLog(long timestamp) {
        // Zero or negative values, such as an expiry that was never stored, yield the fixed
        // invalid-timestamp text instead of a formatted time.
        if (timestamp <= 0) return "无效时间戳";
        try {
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
            // For example, 1500 becomes the local time text followed by " (1500)".
            return sdf.format(new java.util.Date(timestamp)) + " (" + timestamp + ")";
        } catch (Exception e) {
            return String.valueOf(timestamp);
        }
    }
    
    /**
     * 格式化ISO日期，符合ISO 8601标准
     * @param timestamp 时间戳
     * @return ISO格式的日期字符串
     */
    private String formatIsoDate(long timestamp) {
        // Locale.US keeps the digits and separators ASCII whatever the device locale is.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        return sdf.format(new java.util.Date(timestamp));
    }
    
    /**
     * 获取单例实例
     * @param context 应用上下文
     * @param secureNative 核心安全库实例
     * @param isDebug 是否为调试模式
     * @return DeviceManager实例
     */
    public static synchronized DeviceManager getInstance(Context context, SecureNative secureNative, boolean isDebug) {
        if (instance == null) {
            instance = new DeviceManager(context, secureNative, isDebug);
        }
        return instance;
    }
    
    /**
     * 获取单例实例，安全库实例和调试模式从上下文中获取
     * @param context 应用上下文
     * @return DeviceManager实例
     */
    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            SecureNativeManager secureNativeManager = SecureNativeManager.getInstance(context);
            // isDebug comes from the FLAG_DEBUGGABLE bit of the app's ApplicationInfo; a null
            // ApplicationInfo gives false.
            boolean isDebug = context.getApplicationInfo() != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // The SecureNative used is the one held by SecureNativeManager for this context.
            instance = new DeviceManager(context, secureNativeManager.secureNative, isDebug);
        }
        return instance;
    }
    
    /**
     * 向服务端注册设备
     * @param callback 注册结果回调
     */
    public void registerDevice(DeviceRegistrationCallback callback) {
        // 检查是否处于登录待处理状态
        if (!FlashDreamApplication.instance.pendingLogin) {
            // Before the OAID step has set pendingLogin nothing is registered; the caller is told so
            // as a failure.
            if (callback != null) {
                callback.onFailure("设备标识尚未就绪，请稍后重试");
            }
            return;
        }
        
        // 每次注册都先做一次文件检查
        checkPreferencesFile();
        
        // Exceptions thrown while building or enqueuing the request, for example a null signature
        // reaching substring, become onFailure with the exception message; the Retrofit callbacks
        // below run later, outside this try.
        try {
            // 生成设备指纹
            String deviceFingerprint = secureNative.getDeviceFingerprint();
            // A missing fingerprint ends registration before any network call.
            if (deviceFingerprint == null || deviceFingerprint.isEmpty()) {
                if (callback != null) {
                    callback.onFailure("无法生成设备指纹");
                }
                return;
            }

            // 截取设备指纹前10个字符
            String deviceFingerprintHash = deviceFingerprint.substring(0, Math.min(10, deviceFingerprint.length()));

            // 获取设备标识符
            String androidId = secureNative.getAndroidId();
            // androidId, imei and oaid are sent as SecureNative returns them; only the fingerprint
            // is checked for null or empty.
            String imei = secureNative.getImei();
            String oaid = secureNative.getOAID();

            // 生成时间戳
            long timestamp = System.currentTimeMillis();

            // 生成签名字符串：设备信息 + 时间戳
            String signatureString = deviceFingerprint + timestamp;
            // The signed text is the fingerprint followed by the millisecond timestamp, e.g.
            // fingerprint "abc" at 1234 signs "abc1234"; the same timestamp value goes into the
            // request.
            String signature = secureNative.generateSignature(signatureString);

            // 截取签名前10个字符
            String signatureHash = signature.substring(0, Math.min(10, signature.length()));

            // 构建请求体 - 使用建造者模式
            DeviceRegistrationRequest request = new DeviceRegistrationRequest.Builder()
                    .setDeviceFingerprint(deviceFingerprint)
                    .setAppVersion(getAppVersion(context))
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setDeviceModel(Build.MODEL)
                    .setDeviceManufacturer(Build.MANUFACTURER)
                    .setAndroidId(androidId)
                    .setPackageName("com.garlario.flashai")
                    .setAppPackId(FlashDreamApplication.instance.userToken)
                    .setUA(FlashDreamApplication.instance.userAgent)
                    .setImei(imei)
                    .setOaid(oaid)
                    .setTimestamp(timestamp)
                    .setSignature(signature)
                    .build();

            // 调用注册接口
            getDeviceApi().registerDevice(request).enqueue(new Callback<DeviceRegistrationBean>() {
                // Runs after registerDevice has returned; Retrofit on Android delivers it on the
                // main thread.
                @Override
                public void onResponse(@NonNull Call<DeviceRegistrationBean> call,
                                       @NonNull Response<DeviceRegistrationBean> response) {
                    response.code();

                    // Success needs both a 2xx status and a parsed body; anything else reports the
                    // HTTP reason phrase, or 未知错误 when there is none.
                    if (response.isSuccessful() && response.body() != null) {
                        DeviceRegistrationBean registrationResponse = response.body();

                        String deviceUuid = registrationResponse.getDeviceId();

                        // An empty or missing id from the server is reported as failure, and
                        // nothing is cached or stored.
                        if (deviceUuid == null || deviceUuid.isEmpty()) {

                            if (callback != null) {
                                callback.onFailure("服务器返回的设备UUID为空");
                            }
                        } else {

                            // 检查当前持久化存储中的设备UUID
                            String currentSavedUuid = devicePreferences.getDeviceUuid();

                            // 更新缓存
                            cachedDeviceUuid = deviceUuid;

                            checkPreferencesFile();

                            // 使用DevicePreferences保存设备UUID
                            devicePreferences.saveDeviceUuid(deviceUuid);

                            // 验证保存是否成功
                            String savedUuid = devicePreferences.getDeviceUuid();
                            boolean saveSuccess = deviceUuid.equals(savedUuid);

                            checkPreferencesFile();

                            // 保存注册时间和过期时间
                            devicePreferences.saveRegisterTime(System.currentTimeMillis());
                            // The expiry is stored as the server sent it; hasValidDeviceUuid later
                            // compares the value read back by getExpiryTime with
                            // System.currentTimeMillis().
                            devicePreferences.saveExpiresAt(registrationResponse.getExpiresAt());
                            formatDateLog(System.currentTimeMillis());

                            // 强制同步保存
                            String verifyUuid = devicePreferences.getDeviceUuid();

                            // 尝试手动提交SharedPreferences
                            try {
                                // Commits an empty edit to the device_prefs file synchronously; it
                                // adds no keys of its own.
                                SharedPreferences prefs = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE);
                                boolean commitResult = prefs.edit().commit();
                            } catch (Exception e) {
                            }

                            // onSuccess comes only after the UUID, registration time and expiry
                            // have been written.
                            if (callback != null) {
                                callback.onSuccess(deviceUuid);
                            }
                        }
                    } else {
                        // For example, a 404 with reason Not Found reports "设备注册请求失败: Not Found".
                        String errorMsg = "设备注册请求失败: " + (response.message() != null ? response.message() : "未知错误");

                        if (callback != null) {
                            callback.onFailure(errorMsg);
                        }
                    }
                }

                // Transport failures such as no network, a timeout or a body that cannot be
                // converted all map to the same message; the Throwable is not passed on.
                @Override
                public void onFailure(@NonNull Call<DeviceRegistrationBean> call, @NonNull Throwable t) {

                    if (callback != null) {
                        callback.onFailure("网络连接失败，请检查网络设置");
                    }
                }
            });
            
        } catch (Exception e) {

            if (callback != null) {
                callback.onFailure("设备注册异常: " + e.getMessage());
            }
        }
    }

    // 设备API实例，延迟创建
    private DeviceApi deviceApi;

    /**
     * 获取设备API实例
     * 
     * 创建逻辑：
     * 1. 如果deviceApi为null，则通过NetworkManager创建一个新的DeviceApi实例
     * 2. 创建完成后立即缓存到deviceApi字段，后续调用直接返回缓存的实例
     * 
     * @return DeviceApi实例
     */
    private DeviceApi getDeviceApi() {
        // Built once on first use from NetworkManager with this context and secureNative, then
        // shared by registration and verification.
        if (deviceApi == null) {
            // 使用NetworkManager创建Retrofit服务实例
            deviceApi = NetworkManager.getInstance(context, secureNative).createService(DeviceApi.class);
        }
        return deviceApi;
    }



    /**
     * 获取应用版本名称
     * @return 版本名称
     */
    @Nullable
    private String getAppVersion(Context context) {
        // If the package lookup fails the version is null, and registration still proceeds with a
        // null app version.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 获取缓存的设备UUID (内存缓存，应用重启后丢失)
     *
     */
    public String getCurrentDeviceUuid() {
        // 优先从内存缓存读取
        if (cachedDeviceUuid != null && !cachedDeviceUuid.isEmpty()) {
            // A cached id is returned without any expiry check.
            return cachedDeviceUuid;
        }

        // 如果缓存为空，从持久化存储读取并更新缓存
        String savedUuid = devicePreferences.getDeviceUuid();
        // Whatever storage holds is cached and returned, including null or empty, unlike
        // getDeviceUuidSync, which turns an empty value into null.
        cachedDeviceUuid = savedUuid; // 更新缓存
        return savedUuid;

    }
    
    /**
     * 获取设备UUID，如果不存在则自动注册
     * 优先级：内存缓存 → 持久化存储 → 服务端注册
     * @param callback 获取结果回调
     */
    public void getDeviceUuid(DeviceRegistrationCallback callback) {
        // 1. 优先检查内存缓存
        if (cachedDeviceUuid != null && !cachedDeviceUuid.isEmpty()) {
            // On the cache and storage paths the callback runs at once on the calling thread; only
            // the registration path calls back later from Retrofit.
            if (callback != null) {
                callback.onSuccess(cachedDeviceUuid);
            }
            return;
        }
        
        // 2. 如果缓存为空，从持久化存储读取
        String savedUuid = devicePreferences.getDeviceUuid();
        // A stored id is used even if expired; only hasValidDeviceUuid looks at the expiry.
        if (savedUuid != null && !savedUuid.isEmpty()) {
            // 从持久化存储找到有效UUID，更新缓存
            cachedDeviceUuid = savedUuid;
            
            if (callback != null) {
                callback.onSuccess(savedUuid);
            }
            return;
        }
        
        // 3. 都没有找到，向服务端注册新设备
        registerDevice(callback);
    }
    
    /**
     * 同步获取设备UUID，如果不存在则返回null
     * 优先级：内存缓存 → 持久化存储
     */
    public String getDeviceUuidSync() {
        // 优先从内存缓存读取
        if (cachedDeviceUuid != null && !cachedDeviceUuid.isEmpty()) {
            return cachedDeviceUuid;
        }

        // 缓存为空，从持久化存储读取
        String savedUuid = devicePreferences.getDeviceUuid();
        if (savedUuid != null && !savedUuid.isEmpty()) {
            // 更新缓存
            cachedDeviceUuid = savedUuid;
            return savedUuid;
        }

        // The result is thus either null or a non-empty id.
        return null;

    }
    
    /**
     * 检查设备UUID是否存在且在有效期内
     * 优先级：内存缓存 → 持久化存储
     * @return true表示设备已注册且有效，false表示需要重新注册
     */
    public boolean hasValidDeviceUuid() {
        // 优先检查内存缓存
        if (cachedDeviceUuid != null && !cachedDeviceUuid.isEmpty()) {
            // A cached id counts as valid without looking at expiry; expiry is checked only when
            // the id has to be read from storage.
            return true;
        }
        
        // 如果缓存为空，检查持久化存储
        String savedUuid = devicePreferences.getDeviceUuid();
        if (savedUuid != null && !savedUuid.isEmpty()) {
            // 更新缓存
            cachedDeviceUuid = savedUuid;
            
            // 获取注册时间和有效期时间
            long registrationTime = devicePreferences.getRegisterTime();
            long expiresAt = devicePreferences.getExpiryTime();
            
            formatDateLog(registrationTime);
            formatDateLog(expiresAt);
            
            // 检查是否过期
            long currentTime = System.currentTimeMillis();
            
            // Valid only with a positive expiry still in the future: with now at 1000, expiresAt
            // 2000 gives true, while 500 or an unset 0 gives false.
            if (expiresAt > 0 && currentTime < expiresAt) {
                // 未过期，设备有效
                return true;
            } else {
                // An expired id is not kept in the cache, so the next check reads storage again.
                cachedDeviceUuid = null;
                formatDateLog(currentTime);
                if (expiresAt > 0) {
                    formatDateLog(expiresAt);
                }
                return false;
            }
        }
        // Nothing stored means the device needs registering.
        return false;
    }
    
    /**
     * 验证设备UUID是否有效
     * @param callback 验证结果回调
     */
    public void verifyDevice(DeviceVerificationCallback callback) {
        try {
            // The synchronous lookup never registers, so a device without a stored id fails here
            // at once.
            String deviceUuid = getDeviceUuidSync();
            if (deviceUuid == null || deviceUuid.isEmpty()) {
                if (callback != null) {
                    callback.onFailure("设备UUID不存在，请先注册设备");
                }
                return;
            }

            // 获取当前设备指纹
            String currentDeviceFingerprint = secureNative.getDeviceFingerprint();
            if (currentDeviceFingerprint == null || currentDeviceFingerprint.isEmpty()) {
                if (callback != null) {
                    callback.onFailure("无法生成设备指纹");
                }
                return;
            }

            // 获取设备标识符
            String androidId = secureNative.getAndroidId();
            String imei = secureNative.getImei();
            String oaid = secureNative.getOAID();

            // 生成时间戳
            long timestamp = System.currentTimeMillis();

            // 生成签名字符串：设备UUID + 设备指纹 + 时间戳
            String signatureString = deviceUuid + currentDeviceFingerprint + timestamp;
            // The signed text is UUID, then fingerprint, then millisecond timestamp, e.g. "u1" +
            // "fp" + 1234 gives "u1fp1234".
            String signature = secureNative.generateSignature(signatureString);

            // 构建验证请求体
            DeviceVerificationRequest verificationRequest = new DeviceVerificationRequest.Builder()
                    .setDeviceUuid(deviceUuid)
                    .setDeviceFingerprint(currentDeviceFingerprint)
                    .setAndroidId(androidId)
                    .setImei(imei)
                    .setOaid(oaid)
                    .setTimestamp(timestamp)
                    .setSignature(signature)
                    .build();

            // 调用验证接口
            getDeviceApi().verifyDevice(verificationRequest).enqueue(new Callback<DeviceVerificationResponse>() {
                @Override
                public void onResponse(@NonNull Call<DeviceVerificationResponse> call,
                                       @NonNull Response<DeviceVerificationResponse> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        DeviceVerificationResponse verificationResponse = response.body();

                        // The body carries its own success flag; a 2xx response whose body reports
                        // failure goes to onFailure with the body's message.
                        if (verificationResponse.isSuccessful()) {

                            // clearDeviceData sits inside the callback null check, so local data
                            // is wiped on an invalid device only when a callback was supplied, and
                            // only after onSuccess(false) has run.
                            if (callback != null) {
                                boolean isValid = verificationResponse.isDeviceValid();
                                callback.onSuccess(isValid);

                                // 如果设备无效，清除本地存储的设备信息
                                if (!isValid) {
                                    clearDeviceData();
                                }
                            }
                        } else {
                            String errorMsg = "设备验证失败: " + verificationResponse.getMessage();

                            if (callback != null) {
                                callback.onFailure(errorMsg);
                            }
                        }
                    } else {
                        String errorMsg = "设备验证请求失败: " + (response.message() != null ? response.message() : "未知错误");

                        if (callback != null) {
                            callback.onFailure(errorMsg);
                        }
                    }
                }

                // As in registration, every transport failure gives the same network message.
                @Override
                public void onFailure(@NonNull Call<DeviceVerificationResponse> call, @NonNull Throwable t) {

                    if (callback != null) {
                        callback.onFailure("网络连接失败，请检查网络设置");
                    }
                }
            });

        } catch (Exception e) {

            // Exceptions from the synchronous part, such as from SecureNative calls, are reported
            // here with their message.
            if (callback != null) {
                callback.onFailure("设备验证异常: " + e.getMessage());
            }
        }
    }
    
    /**
     * 清除设备相关数据
     */
    public void clearDeviceData() {

        // 清除内存缓存
        cachedDeviceUuid = null;

        // 使用DevicePreferences清除持久化存储
        devicePreferences.clear();

        // 清除后立即检查文件状态
        checkPreferencesFile();

    }
    
    /**
     * 保存设备UUID和过期时间
     * @param deviceUuid 设备UUID
     * @param expiresAt 过期时间
     */
    public void saveDeviceUuid(String deviceUuid, String expiresAt) {
        // 保存前检查文件状态
        checkPreferencesFile();
        
        
        // 更新缓存
        cachedDeviceUuid = deviceUuid;
        
        // 保存设备UUID
        devicePreferences.saveDeviceUuid(deviceUuid);
        
        // 读取保存结果
        String savedUuid = devicePreferences.getDeviceUuid();
        
        // 保存注册时间
        long currentTime = System.currentTimeMillis();
        // The registration time saved here is the local clock at the call, not a server value.
        devicePreferences.saveRegisterTime(currentTime);
        formatDateLog(currentTime);
        
        // With a null expiresAt nothing is written for expiry, so hasValidDeviceUuid then relies
        // on whatever expiry storage already holds.
        if (expiresAt != null) {
            devicePreferences.saveExpiresAt(expiresAt);
        }
        
        // 保存完成后最后检查文件状态
        checkPreferencesFile();
    }
}
