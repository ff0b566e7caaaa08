package com.garlario.flashai.network.api;

import com.garlario.flashai.model.banner.BannerListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Banner广告 API 接口
 */
public interface BannerApi {

    /**
     * 获取首页Banner广告列表
     *
     * @param limit 数量
     * @return Banner广告列表
     */
    @GET("banner/home")
    Call<BannerListResponse> getHomeBanners(@Query("limit") int limit);

    /**
     * 按类型获取广告列表
     *
     * @param type  广告类型
     * @param limit 数量
     * @return Banner广告列表
     */
    @GET("banner")
    Call<BannerListResponse> getBannersByType(@Query("type") String type, @Query("limit") int limit);
}
