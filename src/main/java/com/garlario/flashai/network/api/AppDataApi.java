package com.garlario.flashai.network.api;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 应用数据接口
 */
public interface AppDataApi {

    /**
     * 获取应用数据
     */
    @GET("common/getAppData")
    Call<Object> getAppData();
}
