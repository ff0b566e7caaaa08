package com.garlario.flashai.network.api;

import com.garlario.flashai.model.inspiration.InspirationCategoryBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 灵感页面接口
 */
public interface InspirationDataApi {

    /**
     * 根据分类ID获取模板列表
     */
    @POST("common/getTemplateByClassificationId/{id}")
    Call<InspirationCategoryBean> getTemplateByClassificationId(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * 根据系列ID获取模板列表
     */
    @POST("common/getTemplateById/{seriesId}")
    Call<InspirationCategoryBean> getTemplateById(@Path("seriesId") String seriesId, @Body RequestBody requestBody);
}
