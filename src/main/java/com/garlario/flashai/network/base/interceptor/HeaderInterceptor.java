/*
 * OkHttp interceptor that copies each outgoing request with three client headers added and passes
 * the copy down the chain. The two versions are fixed at construction, and the platform value is
 * always android.
 */
package com.garlario.flashai.network.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the client headers every API request carries: X-API-Version, X-Platform and X-App-Version.
 */
public class HeaderInterceptor implements Interceptor {
    private final String apiVersion;
    private final String appVersion;

    public HeaderInterceptor(String apiVersion, String appVersion) {
        this.apiVersion = apiVersion;
        this.appVersion = appVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request rather than adding a
        // second one.
        return chain.proceed(chain.request().newBuilder()
                .header("X-API-Version", apiVersion)
                .header("X-Platform", "android")
                .header("X-App-Version", appVersion)
                .build());
    }
}
