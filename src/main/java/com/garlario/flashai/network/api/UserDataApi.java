package com.garlario.flashai.network.api;

import com.garlario.flashai.model.user.CreateRecordBean;
import com.garlario.flashai.model.user.PointCostRecordBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 用户相关接口
 */
public interface UserDataApi {

    /**
     * 提交模板举报
     */
    @POST("user/complaintTemplate")
    Call<Object> complaintTemplate(@Body RequestBody requestBody);

    /**
     * 删除用户
     */
    @POST("user/deleteUser")
    Call<Object> deleteUser();

    /**
     * 最后一次启动的app记录
     */
    @GET("user/lastOpenApp")
    Call<Object> lastOpenApp();

    /**
     * 我的创作
     */
    @POST("user/myCreateRecord")
    Call<CreateRecordBean> myCreateRecord(@Body RequestBody requestBody);

    /**
     * 积分变动记录
     */
    @POST("user/pointsChangeList")
    Call<PointCostRecordBean> pointsChangeList(@Body RequestBody requestBody);
}
