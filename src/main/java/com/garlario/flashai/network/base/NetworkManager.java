/*
 * Holds one process-wide Retrofit and OkHttpClient for the app's API. The first getInstance call
 * builds them from the given context and SecureNative, and later calls return that same object.
 * getIns returns the same object too, but returns null until getInstance has run. Services come
 * from createService, and every call made through them or through getOkHttpClient passes through
 * the same interceptor chain, and Retrofit calls also use the same converter factory.
 */
package com.garlario.flashai.network.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flashai.device.DevicePreferences;
import com.garlario.flashai.network.ServerSetting;
import com.garlario.flashai.network.base.interceptor.AuthInterceptor;
import com.garlario.flashai.network.base.interceptor.DeviceUuidInterceptor;
import com.garlario.flashai.network.base.interceptor.HeaderInterceptor;
import com.garlario.flashai.network.base.interceptor.ProcessingInterceptor;
import com.garlario.flashai.network.base.interceptor.SecureInterceptor;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.util.preferences.UserPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private static final int TIMEOUT_SECONDS = 120;
    private static final String API_VERSION = "v1";
    private static NetworkManager instance;
    private final Retrofit retrofit;
    private final OkHttpClient okHttpClient;
    private final UserPreferences userPreferences;

    private NetworkManager(Context context, SecureNative secureNative) {
        DevicePreferences devicePreferences = new DevicePreferences(context, secureNative);
        userPreferences = new UserPreferences(context, secureNative);
        // The version string has the form versionName-versionCode, for example 1.4.0-27, or is
        // unknown if the package lookup fails. HeaderInterceptor receives it alongside the API
        // version v1.
        String versionName = getAppVersion(context);

        // OkHttp runs application interceptors in the order they are added: header, device UUID,
        // auth, then the secure interceptor when SecureNative is present, and processing last.
        // Each one sees the request as changed by the ones before it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(API_VERSION, versionName))
                .addInterceptor(new DeviceUuidInterceptor(devicePreferences))
                .addInterceptor(new AuthInterceptor(new CallbackAction(this, 22)));

        // 添加安全拦截器
        if (secureNative != null) {
            clientBuilder.addInterceptor(new SecureInterceptor(secureNative, true, true));
        }

        clientBuilder.addInterceptor(new ProcessingInterceptor());

        okHttpClient = clientBuilder.build();

        retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://sm-api.app.example/api/"))
                .client(okHttpClient)
                .addConverterFactory(FDGsonConverterFactory.create())
                .validateEagerly(true)
                // Answers reach the screens on the main thread, as Retrofit's Android default does
                // (it picks that default only on a Dalvik VM).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    private String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName + "-" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }

    public static NetworkManager getIns() {
        return instance;
    }

    /**
     * Synchronized so that two threads cannot both build an instance; the arguments are ignored
     * once the instance exists.
     */
    public static synchronized NetworkManager getInstance(Context context, SecureNative secureNative) {
        if (instance == null) {
            instance = new NetworkManager(context, secureNative);
        }
        return instance;
    }

    private String authToken() {
        return userPreferences.getAuthToken();
    }

    public static String getAuthToken(NetworkManager manager) {
        return manager.authToken();
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

}
