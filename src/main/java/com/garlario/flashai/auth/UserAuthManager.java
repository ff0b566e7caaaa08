/*
 * Keeps the signed-in account for the whole app on one lazily created instance, covering password
 * login, two forms of WeChat code login, registration, account deactivation and logout. Each
 * request method checks its input and gathers device identifiers from DeviceManager and the native
 * security helper. It then enqueues a Retrofit call on AuthApi and, in the async callback, writes
 * user ID, token, expiry and profile fields to UserPreferences before notifying an AuthCallback.
 * isLoggedIn and the getters read back what saveAuthInfo stored. loginWithWeChatCode reports only
 * through the callback registered with setAuthCallback, while the other request methods take their
 * callback as an argument.
 */
package com.garlario.flashai.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.TextFormatter;
import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.model.auth.EmptyRequest;
import com.garlario.flashai.model.auth.LoginBean;
import com.garlario.flashai.model.auth.LoginRequest;
import com.garlario.flashai.model.auth.UserRegistrationRequest;
import com.garlario.flashai.model.auth.UserRegistrationResponse;
import com.garlario.flashai.model.auth.WeChatLoginRequest;
import com.garlario.flashai.model.common.ApiResponse;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.livedatas.LiveDataBus;

import java.time.ZonedDateTime;

import java.io.IOException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户认证管理类
 */
public class UserAuthManager {

    private static final String TAG = "UserAuthManager";
    /**
     * Created on the first getInstance call under the class lock and reused afterwards.
     */
    private static UserAuthManager instance;

    /**
     * Holds the application context, so the long-lived singleton keeps no reference to the
     * activity that first asked for it.
     */
    private Context context;
    private UserPreferences userPreferences;
    private AuthApi authApi;
    /**
     * Read only by loginWithWeChatCode; while it is null that method still saves the login but its
     * success and failure events go nowhere.
     */
    private AuthCallback authCallback;
    /**
     * Its secureNative field is dereferenced in the constructor and in every login path for the
     * fingerprint, Android ID, IMEI and OAID, so it must be set before getInstance is first
     * called.
     */
    private SecureNativeManager securityManager;

    /**
     * 认证状态回调接口
     */
    public interface AuthCallback {
        /**
         * onSuccess and onFailure serve login, loginWithWechat and register, onLoginSuccess and
         * onLoginFailure serve loginWithWeChatCode, and the deactivate pair serves
         * deactivateAccount, so an implementer gets events from only the group it is used with.
         */
        void onSuccess(String userId, String token);
        void onFailure(String errorMsg);
        void onLoginSuccess(LoginBean loginBean);
        void onLoginFailure(String errorMessage);
        void onDeactivateSuccess();
        void onDeactivateFailure(String errorMessage);
    }

    /**
     * Wipes the stored account fields; logout calls it alone, while deactivation goes through
     * clearUserData, which also clears device data.
     */
    private void clearAuthInfo() {
        userPreferences.clearUserData();
    }

    /**
     * 清除用户数据
    */
    private void clearUserData() {
        clearAuthInfo();
        // Device data is cleared only here, after the account fields, so a plain logout keeps the
        // device record.
        DeviceManager.getInstance(context).clearDeviceData();
    }

    /**
     * 检查状态码是否表示成功
     */
    private boolean isSuccessCode(int code) {
        // Accepts the 2xx range: 200 and 299 pass, 199 and 300 fail.
        return code >= 200 && code < 300;
    }

    /**
     * The AuthApi service comes from the NetworkManager that shares the same secureNative instance
     * as UserPreferences.
     */
    private UserAuthManager(Context context, SecureNativeManager securityManager) {
        this.context = context.getApplicationContext();
        this.securityManager = securityManager;
        SecureNative secureNative = securityManager.secureNative;
        this.userPreferences = new UserPreferences(context, secureNative);
        this.authApi = NetworkManager.getInstance(context, secureNative).createService(AuthApi.class);
    }

    /**
     * The arguments matter only on the first call; later calls return the existing instance and
     * ignore the context and manager they are given.
     */
    public static synchronized UserAuthManager getInstance(Context context, SecureNativeManager securityManager) {
        if (instance == null) {
            instance = new UserAuthManager(context, securityManager);
        }
        return instance;
    }

    /**
     * 检测给定的字符串是否是手机号
     *
     * @param phone 要检测的字符串
     * @return 如果字符串为5到15位纯数字，则返回true；否则返回false
     */
    private boolean isPhoneNumber(String phone) {
        // 如果phone为null或为空字符串，直接返回false
        if (phone == null || phone.isEmpty()) {
            // A null or empty string is rejected before the regex runs.
            return false;
        }

        // 手机号通常只包含数字且长度有限，这里简化检测逻辑
        // 检查是否为纯数字
        boolean isDigitsOnly = phone.matches("\\d+");

        // 检查手机号长度是否合理（一般为5到15位）
        boolean isValidLength = phone.length() >= 5 && phone.length() <= 15;

        // Both checks must hold: "13800138000" (11 digits) passes, "1234" fails on length, and
        // "+8613800138000" fails on the plus sign, so it is treated as a username.
        return isDigitsOnly && isValidLength;
    }

    /**
     * 保存认证信息
     */
    private void saveAuthInfo(String userId, String token, long expiresAt) {
        // expiresAt is in epoch milliseconds and is what isLoggedIn compares against the current
        // time.
        userPreferences.setUserId(userId);
        userPreferences.setAuthToken(token);
        userPreferences.setTokenExpiry(expiresAt);
        // The login flag is set together with the token so that the first check in isLoggedIn
        // passes after any successful save.
        userPreferences.setLoginState(true); // 登录成功
        userPreferences.setLastLoginTime(System.currentTimeMillis());
    }

    /**
     * 保存用户信息到偏好设置
     */
    private void saveUserInfo(LoginBean loginBean) {
        // A null bean leaves every stored profile field unchanged.
        if (loginBean == null) {
            return;
        }

        // 保存用户基本信息到 UserPreferences
        userPreferences.setUserName(loginBean.getNickName());
        userPreferences.setUserPhoto(loginBean.getPhoto());
        // Any non-zero VIP value, including negatives, is stored as true.
        userPreferences.setUserIsVip(loginBean.getIsVip() != 0);
        userPreferences.setUserVipLevel(loginBean.getVipLevel());
        String vipExpireDate = loginBean.getVipExpireDate();
        // A null or empty expiry date is stored as an empty string, so readers never get null from
        // this field.
        userPreferences.setUserVipExpireDate(TextUtils.isEmpty(vipExpireDate) ? "" : vipExpireDate);

        String userId = loginBean.getUserId();
        String hdToken = loginBean.getNickName();
    }

    /**
     * 用户注销方法
     * 调用注销接口，成功后清除本地数据
     */
    public void deactivateAccount(final AuthCallback callback) {
        final String authToken = userPreferences.getAuthToken();
        final boolean isLoggedIn = userPreferences.isLoggedIn();
        final long tokenExpiry = userPreferences.getTokenExpiry();
        final long currentTime = System.currentTimeMillis();

        if (authToken == null || authToken.isEmpty()) {
        }

        final Date tokenExpiryDate = new Date(tokenExpiry);
        final Date currentDate = new Date(currentTime);

        // This calls the full isLoggedIn check, so a missing token or an expired one fails here
        // without any request being sent.
        if (!isLoggedIn()) {
            if (callback != null) {
                callback.onDeactivateFailure("用户未登录，无法执行注销操作");
            }
            return;
        }

        // Catches exceptions thrown while building or enqueueing the call; network errors arrive
        // later through onFailure instead.
        try {
            // 创建空请求体
            EmptyRequest request = new EmptyRequest();
            // 创建API调用
            Call<ApiResponse<Void>> call = authApi.deactivateAccount(request);
            call.enqueue(new Callback<ApiResponse<Void>>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse<Void>> call, @NonNull Response<ApiResponse<Void>> response) {
                    // Success needs both a 2xx HTTP reply with a body and an ApiResponse that
                    // reports success itself; the inner failure passes the server's message
                    // through.
                    if (response.isSuccessful() && response.body() != null) {
                        ApiResponse<Void> apiResponse = response.body();

                        if (apiResponse.isSuccessful()) {
                            // 清除本地数据
                            clearUserData();

                            // 通知回调注销成功
                            if (callback != null) {
                                // The callback runs first, then the main-looper handler kills the
                                // process 500 ms later, so any UI reaction to success has to
                                // finish within that delay.
                                callback.onDeactivateSuccess();
                            }

                            // 延迟一小段时间后强制关闭应用
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    () -> android.os.Process.killProcess(android.os.Process.myPid()), 500L);
                        } else {
                            // 注销失败，显示错误信息
                            String errorMessage = apiResponse.getMessage();

                            // 通知回调注销失败
                            if (callback != null) {
                                callback.onDeactivateFailure(errorMessage);
                            }
                        }
                    } else {
                        // Starts from a message built from the HTTP status code and swaps in the
                        // raw error body text when one exists; if reading the body throws, the
                        // code-based message is kept.
                        String errorMsg = TextFormatter.concatIntWithStrings(response.code(), "HTTP请求失败 (", ")");
                        try {
                            if (response.errorBody() != null) {
                                errorMsg = response.errorBody().string();
                            }
                        } catch (Exception e) {
                        }

                        // 通知回调注销失败
                        if (callback != null) {
                            callback.onDeactivateFailure(errorMsg);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse<Void>> call, @NonNull Throwable t) {
                    // 通知回调注销失败
                    if (callback != null) {
                        // Transport failures such as timeouts or no connection land here with the
                        // throwable's message appended.
                        callback.onDeactivateFailure("网络错误: " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // 通知回调注销失败
            if (callback != null) {
                callback.onDeactivateFailure("注销异常: " + e.getMessage());
            }
        }
    }

    /**
     * 获取认证令牌
     */
    @Nullable
    public String getAuthToken() {
        // Returns the stored value as is, even when expired; use isLoggedIn to know whether it is
        // still valid.
        return userPreferences.getAuthToken();
    }

    /**
     * 获取用户ID
     */
    @Nullable
    public String getUserId() {
        return userPreferences.getUserId();
    }

    /**
     * 检查用户是否已登录
     */
    public boolean isLoggedIn() {
        // 基本登录状态检查
        if (!userPreferences.isLoggedIn()) {
            // The stored login flag is checked first; logout or deactivation clears it.
            return false;
        }

        String token = userPreferences.getAuthToken();

        // 检查token是否为空或无效
        if (token == null || token.isEmpty()) {
            return false;
        }

        // 检查Token是否过期
        long tokenExpiry = userPreferences.getTokenExpiry();
        // An expiry of 0 is always in the past, so a token saved without an expiry counts as
        // logged out; an expiry equal to the current millisecond also fails.
        if (System.currentTimeMillis() >= tokenExpiry) {
            return false;
        }

        return true;
    }


    /**
     * 用户登录
     */
    public void login(String username, String password, AuthCallback callback) {
        // The callback is invoked directly, so it must not be null; validation failures are
        // reported synchronously before any request.
        if (username == null || username.isEmpty() ||
                password == null || password.isEmpty()) {
            callback.onFailure("用户名/手机号和密码不能为空");
            return;
        }

        try {
            // 获取设备相关标识
            String deviceId = DeviceManager.getInstance(context).getDeviceUuidSync();
            // Without a device ID the login stops here and nothing is sent.
            if (deviceId == null || deviceId.isEmpty()) {
                callback.onFailure("无法获取设备标识");
                return;
            }
            // The fingerprint falls back to an empty string when secureNative is null or returns
            // nothing, so the request never carries a null fingerprint.
            String deviceFingerprint = "";
            if (securityManager.secureNative != null) {
                deviceFingerprint = securityManager.secureNative.getDeviceFingerprint();
            }
            if (deviceFingerprint == null || deviceFingerprint.isEmpty()) {
                deviceFingerprint = "";
            }
            // Any exception from these native calls propagates to the outer catch and is reported
            // through onFailure.
            String androidId = securityManager.secureNative.getAndroidId();
            String imei = securityManager.secureNative.getImei();
            String oaid = securityManager.secureNative.getOAID();

            // 创建登录请求
            LoginRequest.Builder builder = new LoginRequest.Builder()
                    .setPassword(password)  // 无论使用哪种登录方式都需要密码
                    .setDeviceId(deviceId)
                    .setDeviceFingerprint(deviceFingerprint)
                    .setAndroidId(androidId)
                    .setImei(imei)
                    .setOaid(oaid)
                    .setLoginType("PASSWORD");

            // 声明一个Call变量，用于存储调用的方法
            Call<LoginBean> loginCall;

            // 根据输入内容判断是手机号登录还是用户名登录
            if (isPhoneNumber(username)) {
                // 手机号登录
                builder.setPhone(username)  // 设置手机号
                        .setUsername(username);  // phone 和 username 相同
                // For a phone number, the same value fills both the phone and username fields and
                // the phone endpoint is used.
                loginCall = authApi.loginWithPhone(builder.build());
            } else {
                // 用户名登录
                builder.setUsername(username);  // 只有当是用户名登录时才设置用户名
                // Anything that fails isPhoneNumber, such as an email address or a name with
                // letters, goes to the username endpoint.
                loginCall = authApi.loginWithUsername(builder.build());
            }

            // 执行API调用
            loginCall.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(@NonNull Call<LoginBean> call, @NonNull Response<LoginBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        LoginBean loginBean = response.body();
                        // 从登录响应中解析用户ID和token
                        String token = loginBean.getUserId();
                        // The user ID and the JWT are passed to saveAuthInfo and onSuccess in that
                        // order, so the JWT is what getAuthToken later returns.
                        String refreshToken = loginBean.getJwtToken();

                        // 计算token过期时间
                        long expiryTimeInMillis = 0;
                        // String.valueOf turns a null expiry into "null", which fails to parse and
                        // falls back to 24 hours; an empty string skips parsing and leaves the
                        // expiry at 0, which isLoggedIn treats as expired.
                        try {
                            // 从响应中获取过期时间字符串，并转换为毫秒时间戳
                            String tokenExpiryTime = String.valueOf(loginBean.getTokenExpiresTime());
                            if (!tokenExpiryTime.isEmpty()) {
                                // 使用 ZonedDateTime 解析 ISO 8601 格式的日期时间字符串
                                ZonedDateTime zonedDateTime = ZonedDateTime.parse(tokenExpiryTime);
                                // 转换为毫秒时间戳
                                expiryTimeInMillis = zonedDateTime.toInstant().toEpochMilli();
                            }
                        } catch (Exception e) {
                            // 解析失败，默认为24小时后过期
                            expiryTimeInMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                        }
                        // 登录成功，保存认证信息
                        saveAuthInfo(token, refreshToken, expiryTimeInMillis);
                        // Only name and photo are stored here; the VIP fields are written only by
                        // saveUserInfo on the loginWithWeChatCode path.
                        userPreferences.setUserName(loginBean.getNickName());
                        userPreferences.setUserPhoto(loginBean.getPhoto());
                        callback.onSuccess(token, refreshToken);
                    } else {
                        String errorMsg = TextFormatter.concatIntWithStrings(response.code(), "HTTP请求失败 (", ")");
                        try {
                            if (response.errorBody() != null) {
                                errorMsg = response.errorBody().string();
                            }
                        } catch (Exception e) {
                        }
                        // The HTTP error path reports the status-based message or the raw error
                        // body text.
                        callback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginBean> call, @NonNull Throwable t) {
                    // The throwable's message is forwarded unchanged and may be null.
                    callback.onFailure(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures, including those from DeviceManager or the request
            // builder.
            callback.onFailure(e.getMessage());
        }
    }


    /**
     * 使用微信code进行登录
     */
    public void loginWithWeChatCode(String code) {
        // Returns silently on an empty code; unlike the callback-taking variant, no failure is
        // reported.
        if (code == null || code.isEmpty()) {
            return;
        }

        // 获取设备相关标识
        String deviceId = DeviceManager.getInstance(context).getDeviceUuidSync();
        if (deviceId == null || deviceId.isEmpty()) {
            // A missing device ID also ends the call with no callback.
            return;
        }

        String deviceFingerprint = "";
        if (securityManager.secureNative != null) {
            deviceFingerprint = securityManager.secureNative.getDeviceFingerprint();
        }
        if (deviceFingerprint == null || deviceFingerprint.isEmpty()) {
            deviceFingerprint = "";
        }

        String androidId = securityManager.secureNative.getAndroidId();
        String imei = securityManager.secureNative.getImei();
        String oaid = securityManager.secureNative.getOAID();

        // The request is built the same way as in loginWithWechat, so both variants hit the same
        // endpoint with the same fields.
        WeChatLoginRequest request = new WeChatLoginRequest.Builder()
                .setCode(code)
                .setDeviceId(deviceId)
                .setDeviceFingerprint(deviceFingerprint)
                .setAndroidId(androidId)
                .setImei(imei)
                .setOaid(oaid)
                .build();

        Call<LoginBean> call = authApi.loginWithWechat(request);
        call.enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        // Failure events reach only the callback set through setAuthCallback.
                        if (authCallback != null) {
                            authCallback.onLoginFailure("网络请求失败: " + t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            LoginBean loginBean = response.body();
                            // 转换为JSON字符串
                            String loginBeanJson = JsonParseUtil.toJSONString(loginBean);

                            // 检查loginBean是否为空
                            if (loginBean != null) {
                                // 从登录响应中解析token
                                String jwtToken = loginBean.getJwtToken();
                                // A missing JWT aborts before anything is saved, and the return
                                // also skips the toast, refresh event and screen closing below.
                                if (jwtToken == null || jwtToken.isEmpty()) {
                                    if (authCallback != null) {
                                        authCallback.onLoginFailure("登录失败：服务器返回了无效的令牌");
                                    }
                                    return;
                                }

                                String tokenPrefix = jwtToken.substring(0, Math.min(10, jwtToken.length()));

                                // The 24-hour default (86,400,000 ms) is set before parsing, so a
                                // null or empty expiry and a parse error all keep it.
                                long expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000; // 默认24小时过期
                                try {
                                    if (!TextUtils.isEmpty(loginBean.getTokenExpiresTime())) {
                                        expiresAt = ZonedDateTime.parse(loginBean.getTokenExpiresTime()).toInstant().toEpochMilli();
                                    }
                                } catch (Exception e) {
                                }
                                // 保存认证信息
                                saveAuthInfo(loginBean.getUserId(), jwtToken, expiresAt);

                                // 保存用户信息
                                saveUserInfo(loginBean);

                                // 通知登录成功
                                if (authCallback != null) {
                                    // Auth info and profile are saved before this call, so the
                                    // listener can read them from UserPreferences.
                                    authCallback.onLoginSuccess(loginBean);
                                }
                            }
                            // After the toast, a true value on the "refresh" LiveDataBus channel
                            // tells observers to reload for the new account.
                            ToastUtil.show("登录成功");
                            LiveDataBus.get().with("refresh").postValue(true);

                            // If a TemplateExplorerActivity is in the tracked stack it is
                            // finished, otherwise the top MainActivity is, so the user returns to
                            // the screen that started the login.
                            if (FlashDreamActivityManager.getInstance().containsActivity(TemplateExplorerActivity.class)) {
                                FlashDreamActivityManager.getInstance().finishTopActivity(TemplateExplorerActivity.class);
                            } else {
                                FlashDreamActivityManager.getInstance().finishTopActivity(MainActivity.class);
                            }

                        } else {
                            // Used when the reply has no error body; an IOException while reading
                            // the body keeps it as well.
                            String errorMsg = "微信登录失败";
                            try {
                                if (response.errorBody() != null) {
                                    errorMsg = response.errorBody().string();
                                }
                            } catch (IOException ioException) {
                            }
                            if (authCallback != null) {
                                authCallback.onLoginFailure(errorMsg);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 使用微信授权码登录（重载方法，支持回调）
     */
    public void loginWithWechat(String wechatCode, final AuthCallback callback) {
        // The callback must be non-null, since it is called directly here and in every later
        // branch.
        if (wechatCode == null || wechatCode.isEmpty()) {
            callback.onFailure("微信授权码不能为空");
            return;
        }

        try {
            // 获取设备相关标识
            String deviceId = DeviceManager.getInstance(context).getDeviceUuidSync();
            if (deviceId == null || deviceId.isEmpty()) {
                callback.onFailure("无法获取设备标识");
                return;
            }

            String deviceFingerprint = "";
            if (securityManager.secureNative != null) {
                deviceFingerprint = securityManager.secureNative.getDeviceFingerprint();
            }
            if (deviceFingerprint == null || deviceFingerprint.isEmpty()) {
                deviceFingerprint = "";
            }

            String androidId = securityManager.secureNative.getAndroidId();
            String imei = securityManager.secureNative.getImei();
            String oaid = securityManager.secureNative.getOAID();

            WeChatLoginRequest request = new WeChatLoginRequest.Builder()
                    .setCode(wechatCode)
                    .setDeviceId(deviceId)
                    .setDeviceFingerprint(deviceFingerprint)
                    .setAndroidId(androidId)
                    .setImei(imei)
                    .setOaid(oaid)
                    .build();

            // 执行API调用
            Call<LoginBean> call = authApi.loginWithWechat(request);
            call.enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(@NonNull Call<LoginBean> call, @NonNull Response<LoginBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        LoginBean loginBean = response.body();
                        // 从登录响应中解析用户ID和token
                        String token = String.valueOf(loginBean.getUserId());
                        // As in login, the user ID goes to the user ID slot and the JWT becomes
                        // the stored auth token.
                        String refreshToken = loginBean.getJwtToken();
                        // 计算token过期时间
                        long expiryTimeInMillis = 0;
                        // A null or empty expiry leaves 0, which isLoggedIn treats as expired;
                        // only a parse error gives the 7-day default, 604,800,000 ms, which still
                        // fits in an int.
                        try {
                            // 过期时间为ISO 8601格式的日期时间字符串
                            String tokenExpiryTime = loginBean.getTokenExpiresTime();
                            if (tokenExpiryTime != null && !tokenExpiryTime.isEmpty()) {
                                // 使用 ZonedDateTime 解析 ISO 8601 格式的日期时间字符串
                                ZonedDateTime zonedDateTime = ZonedDateTime.parse(tokenExpiryTime);
                                // 转换为毫秒时间戳
                                expiryTimeInMillis = zonedDateTime.toInstant().toEpochMilli();
                            }
                        } catch (Exception e) {
                            // 解析失败，默认为7天后过期
                            expiryTimeInMillis = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000;
                        }

                        // 保存认证和用户信息
                        saveAuthInfo(token, refreshToken, expiryTimeInMillis);
                        userPreferences.setUserName(loginBean.getNickName());
                        userPreferences.setUserPhoto(loginBean.getPhoto());
                        // Reached only after the token and expiry are saved, so isLoggedIn
                        // reflects the new login inside the callback.
                        callback.onSuccess(token, refreshToken);

                    } else {
                        // HTTP failures report either the status-based message or the error body
                        // text.
                        String errorMsg = TextFormatter.concatIntWithStrings(response.code(), "HTTP请求失败 (", ")");
                        try {
                            if (response.errorBody() != null) {
                                errorMsg = response.errorBody().string();
                            }
                        } catch (Exception e) {
                        }
                        callback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginBean> call, @NonNull Throwable t) {
                    // Network failures are prefixed so the caller can tell them from server-side
                    // rejections.
                    callback.onFailure("网络错误: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures while collecting device identifiers or building the request.
            callback.onFailure("微信登录异常: " + e.getMessage());
        }
    }

    /**
     * 用户注销
     */
    public void logout() {
        // Clears only local account data; no server call is made and device data stays.
        clearAuthInfo();
    }

    /**
     * 用户注册
     */

    public void register(String username, String email, String password, String phone, String vipcode, AuthCallback callback) {
        // Phone and vipcode are not checked and may be null or empty; the vipcode argument is sent
        // as the request's nickname field.
        if (username == null || username.isEmpty() ||
                password == null || password.isEmpty() ||
                email == null || email.isEmpty()) {
            callback.onFailure("用户名、邮箱和密码不能为空");
            return;
        }

        try {
            // 创建注册请求
            UserRegistrationRequest request = new UserRegistrationRequest.Builder()
                    .setUsername(username)
                    .setEmail(email)
                    .setPassword(password)
                    .setPhone(phone)
                    .setNickname(vipcode)
                    .build();

            // 执行API调用
            Call<UserRegistrationResponse> call = authApi.register(request);
            call.enqueue(new Callback<UserRegistrationResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserRegistrationResponse> call, @NonNull Response<UserRegistrationResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        UserRegistrationResponse registerResponse = response.body();
                        // Either the response's own success flag or a 2xx code in its body counts
                        // as success.
                        if (registerResponse.isSuccessful() || isSuccessCode(registerResponse.getCode())) {
                            // A success without data is still reported as a failure, using the
                            // server's message.
                            if (registerResponse.getData() == null) {
                                callback.onFailure(registerResponse.getMessage());
                                return;
                            }
                            // 注册成功，使用data中的id作为用户ID，uuid作为令牌
                            String token = String.valueOf(registerResponse.getData().getId());
                            // The numeric ID, turned into a string, becomes the stored user ID and
                            // the uuid becomes the stored auth token.
                            String refreshToken = registerResponse.getData().getUuid();

                            // 计算token过期时间
                            long expiryTimeInMillis = 0;
                            // Expiry is the join time plus 30 days; the 30L literal is needed
                            // because 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 exceeds the int
                            // maximum of 2,147,483,647 and would wrap without it.
                            try {
                                String joinTime = registerResponse.getData().getJoinTime();
                                if (joinTime != null && !joinTime.isEmpty()) {
                                    // 使用 ZonedDateTime 解析 ISO 8601 格式的日期时间字符串
                                    ZonedDateTime zonedDateTime = ZonedDateTime.parse(joinTime);
                                    // 加30天后转换为毫秒时间戳
                                    expiryTimeInMillis = zonedDateTime.plusDays(30).toInstant().toEpochMilli();
                                } else {
                                    // joinTime为空，默认30天后过期
                                    expiryTimeInMillis = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000;
                                }
                            } catch (Exception e) {
                                // 解析失败，默认为30天后过期
                                expiryTimeInMillis = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000;
                            }

                            // 保存认证信息（包括计算出的过期时间戳）
                            saveAuthInfo(token, refreshToken, expiryTimeInMillis);

                            // 保存用户名和邮箱
                            UserRegistrationResponse.UserData userData = registerResponse.getData();
                            if (userData != null) {
                                // Registration stores username and email, while the login paths
                                // store nickname and photo instead.
                                userPreferences.setUserName(userData.getUsername());
                                userPreferences.setUserEmail(userData.getEmail());
                            }

                            // Success is reported only after auth info and profile fields are
                            // saved.
                            callback.onSuccess(token, refreshToken);
                        } else {
                            // Reached when neither the flag nor the body's code signals success.
                            callback.onFailure(registerResponse.getMessage());
                        }
                    } else {
                        String errorMsg = TextFormatter.concatIntWithStrings(response.code(), "HTTP请求失败 (", ")");
                        try {
                            if (response.errorBody() != null) {
                                errorMsg = response.errorBody().string();
                            }
                        } catch (Exception e) {
                        }
                        // HTTP failures report either the status-based message or the error body
                        // text.
                        callback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserRegistrationResponse> call, @NonNull Throwable t) {
                    // Network failures during registration carry the throwable's message.
                    callback.onFailure("网络错误: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures from building or enqueueing the request.
            callback.onFailure("注册异常: " + e.getMessage());
        }
    }

    /**
     * 设置认证回调
     */
    public void setAuthCallback(AuthCallback callback) {
        // Replaces any earlier callback; only loginWithWeChatCode reads it, and passing null stops
        // its notifications.
        this.authCallback = callback;
    }

}
