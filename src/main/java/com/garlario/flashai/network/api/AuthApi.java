package com.garlario.flashai.network.api;

import com.garlario.flashai.model.auth.EmptyRequest;
import com.garlario.flashai.model.auth.LoginBean;
import com.garlario.flashai.model.auth.LoginRequest;
import com.garlario.flashai.model.auth.UserBean;
import com.garlario.flashai.model.auth.UserRegistrationRequest;
import com.garlario.flashai.model.auth.UserRegistrationResponse;
import com.garlario.flashai.model.auth.WeChatLoginRequest;
import com.garlario.flashai.model.common.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 认证相关接口
 */
public interface AuthApi {

    /**
     * 退出登录
     */
    @POST("user/logout")
    Call<Object> loginOut(@Body RequestBody requestBody);

    /**
     * 手机号登录
     */
    @POST("user/login")
    Call<LoginBean> loginWithPhone(@Body LoginRequest request);

    /**
     * 用户名登录
     */
    @POST("user/login")
    Call<LoginBean> loginWithUsername(@Body LoginRequest request);

    /**
     * 微信登录
     */
    @POST("user/login")
    Call<LoginBean> loginWithWechat(@Body WeChatLoginRequest request);

    /**
     * 用户注册
     */
    @POST("user/register")
    Call<UserRegistrationResponse> register(@Body UserRegistrationRequest request);

    /**
     * 获取用户信息
     */
    @GET("user/getUserInfo/{userId}")
    Call<UserBean> getUserInfo(@Path("userId") long userId);

    /**
     * 注销账户
     */
    @POST("auth/deactivate")
    @Headers("X-Encrypted: true")
    Call<ApiResponse<Void>> deactivateAccount(@Body EmptyRequest request);
}
