package com.garlario.flashai.network.api;

import com.garlario.flashai.model.device.DeviceRegistrationBean;
import com.garlario.flashai.model.device.DeviceRegistrationRequest;
import com.garlario.flashai.model.device.DeviceVerificationRequest;
import com.garlario.flashai.model.device.DeviceVerificationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设备相关接口
 */
public interface DeviceApi {

    /**
     * 注册设备
     */
    @POST("device/register")
    Call<DeviceRegistrationBean> registerDevice(@Body DeviceRegistrationRequest request);

    /**
     * 验证设备
     */
    @POST("device/verify")
    Call<DeviceVerificationResponse> verifyDevice(@Body DeviceVerificationRequest request);
}
