package com.garlario.flashai.network.api;

import com.garlario.flashai.model.storyboard.DraftContentBean;
import com.garlario.flashai.network.base.Streaming;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * AI数据接口
 */
public interface AIDataApi {

    /**
     * 合成视频
     */
    @POST("user/compositeVideo")
    Call<Object> compositeVideo(@Body RequestBody requestBody);

    /**
     * 复刻创作
     */
    @GET("user/copyCreate/{recordId}")
    Call<Object> copyCreate(@Path("recordId") String recordId);

    /**
     * 创建新项目
     */
    @POST("user/create")
    Call<Object> create(@Body RequestBody requestBody);

    /**
     * AI绘图
     */
    @POST("user/create/aiDraw")
    Call<Object> createAiDraw(@Body RequestBody requestBody);

    /**
     * 图生视频
     */
    @POST("user/create/pictureGenerateVideo")
    Call<Object> createPictureGenerateVideo(@Body RequestBody requestBody);

    /**
     * 创建同款
     */
    @POST("user/createSame")
    Call<Object> createSame(@Body RequestBody requestBody);

    /**
     * 文生视频
     */
    @POST("user/create/textGenerateVideo")
    Call<Object> createTextGenerateVideo(@Body RequestBody requestBody);

    /**
     * 删除项目
     */
    @POST("user/deleteMyCreate")
    Call<Object> deleteMyCreate(@Body RequestBody requestBody);

    /**
     * 刷新
     */
    @POST("user/flush")
    Call<Object> flush(@Body RequestBody requestBody);

    /**
     * 获取草稿箱详情
     */
    @GET("user/getDraftContent/{recordId}")
    Call<DraftContentBean> getDraftContent(@Path("recordId") String recordId);

    /**
     * AI优化故事（流式接口）
     */
    @Streaming
    @POST("ai/optimizeStoryGenerate")
    Call<Flowable<String>> optimizeStoryGenerate(@Body RequestBody requestBody);

    /**
     * AI生成故事（流式接口）
     */
    @Streaming
    @POST("ai/storyGenerate")
    Call<Flowable<String>> storyGenerate(@Body RequestBody requestBody);
}
