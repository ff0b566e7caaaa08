/*
 * Lazily builds one shared Retrofit instance for uploads and hands out CommonDataApi services from
 * it. The first call to getUploadService creates an OkHttp client with body-level logging, a 30 s
 * connect timeout, 120 s read and write timeouts and an auth interceptor, and later calls reuse
 * that instance.
 */
package com.garlario.flashai.utils.upload;

import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.interceptor.AuthInterceptor;
import com.garlario.flashai.util.preferences.UserPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Stays null until the first getUploadService call.
     */
    private static Retrofit retrofit = null;

    public static CommonDataApi getUploadService() {
        if (retrofit == null) {
            UserPreferences userPreferences = new UserPreferences(FlashDreamApplication.instance);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(new AuthInterceptor(new CallbackAction(userPreferences, 27)))  // 添加token拦截器
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(com.garlario.flashai.network.ServerSetting.url("https://api.upload-service.example/api/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // create runs on every call, so each caller gets a new service proxy backed by the same
        // Retrofit instance.
        return retrofit.create(CommonDataApi.class);
    }

    /**
     * Reads the token directly from the given preferences and does not touch the shared Retrofit
     * instance.
     */
    public static String getAuthToken(UserPreferences userPreferences) {
        // 返回当前用户的 token
        return userPreferences.getAuthToken();
    }
}
