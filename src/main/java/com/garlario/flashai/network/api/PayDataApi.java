package com.garlario.flashai.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 支付数据接口
 */
public interface PayDataApi {

    /**
     * 开通套餐
     */
    @POST("user/openPackage")
    Call<Object> openPackage(@Body RequestBody requestBody);

    /**
     * 开通会员
     */
    @POST("user/openVip")
    Call<Object> openVip(@Body RequestBody requestBody);

    /**
     * 支付宝订单状态查询 - 返回真伪
     */
    @GET("alipay/queryOrderStatus/{orderId}")
    Call<Boolean> queryOrderStatus(@Path("orderId") String orderId);

    /**
     * 微信订单状态查询 - 返回真伪
     */
    @GET("wechatpay/queryOrderStatus/{orderId}")
    Call<Boolean> queryOrderStatusWX(@Path("orderId") String orderId);
}
