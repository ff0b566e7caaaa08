/*
 * Adds an Authorization header to each outgoing OkHttp request, using whatever token the
 * caller-supplied TokenProvider returns at that moment, so a token changed between requests is
 * picked up without rebuilding the client. When the provider returns null or an empty string, the
 * request is sent on unchanged.
 */
package com.garlario.flashai.network.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 从 TokenProvider 读取最新 Token，注入到请求头中
 */
public class AuthInterceptor implements Interceptor {

    private static final String TAG = "AuthInterceptor";


    private static final String HEADER_AUTHORIZATION = "Authorization";

    private static final String AUTH_PREFIX = "Bearer ";

    private final TokenProvider tokenProvider;

    /**
     * Token 提供者接口
     */
    public interface TokenProvider {
        /**
         * 获取最新的 Token
         *
         * @return Token 字符串，如果未登录返回 null 或空字符串
         */
        String getAuthToken();
    }

    /**
     * 构造函数
     *
     * @param tokenProvider Token 提供者
     */
    public AuthInterceptor(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // The provider is asked again on every request rather than once at construction, so a
        // login or logout takes effect from the next call.
        String token = tokenProvider.getAuthToken();
        if (token == null || token.isEmpty()) {
            // Token 为空时，直接提交原始请求
            return chain.proceed(originalRequest);
        }
        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        Request newRequest = originalRequest.newBuilder()
                .header(HEADER_AUTHORIZATION, token)
                .build();

        return chain.proceed(newRequest);
    }
}
