package com.garlario.flashai.network.api;

import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.model.common.FontBean;
import com.garlario.flashai.model.common.StrategyBean;
import com.garlario.flashai.model.common.TypePointBean;
import com.garlario.flashai.model.common.VoiceBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 通用数据接口
 */
public interface CommonDataApi {

    /**
     * 获取背景音乐列表
     */
    @GET("common/getBgmList")
    Call<List<BgmBean>> getBgmList();

    /**
     * 通过包名获取客户信息
     */
    @GET("common/getCustomerByAppPackName/{appPack}")
    Call<Object> getCustomerByAppPackName(@Path("appPack") String appPack);

    /**
     * 获取字体列表
     */
    @GET("common/getFontList")
    Call<List<FontBean>> getFontList();

    /**
     * 获取镜头列表
     */
    @GET("common/getLens")
    Call<List<String>> getLens();

    /**
     * 获取推荐内容
     */
    @GET("common/getRecommendContent")
    Call<List<String>> getRecommendContent();

    /**
     * 获取场景尺寸列表
     */
    @GET("common/getSceneSize")
    Call<List<Object>> getSceneSize();

    /**
     * 获取策略列表
     */
    @GET("common/getStrategy")
    Call<List<StrategyBean>> getStrategy();

    /**
     * 获取风格列表
     */
    @GET("common/getStyleList")
    Call<List<Object>> getStyleList();

    /**
     * 获取模板详情
     */
    @GET("common/getTemplateDetail/{templateId}")
    Call<Object> getTemplateDetail(@Path("templateId") String templateId);

    /**
     * 获取类型积分
     */
    @GET("common/getTypePoints")
    Call<List<TypePointBean>> getTypePoints();

    /**
     * 获取声音列表
     */
    @GET("common/getVoiceList")
    Call<List<VoiceBean>> getVoiceList();

    /**
     * 是否显示密码登录
     */
    @GET("common/isShowPasswordLogin")
    Call<Boolean> isShowPasswordLogin();

    /**
     * 图片上传
     */
    @Multipart
    @POST("system/uploadFile")
    Call<Object> uploadImage(@Part MultipartBody.Part filePart);
}
