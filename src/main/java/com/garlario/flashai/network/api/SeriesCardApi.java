package com.garlario.flashai.network.api;

import com.garlario.flashai.model.series.SeriesCardListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 系列卡片 API 接口
 */
public interface SeriesCardApi {

    /**
     * 获取推荐卡片列表（横版 landscape）
     *
     * @param limit 数量
     * @return 推荐系列列表
     */
    @GET("series/landscape")
    Call<SeriesCardListResponse> getRecommendedSeriesCards(@Query("limit") int limit);

    /**
     * 获取热门卡片列表
     *
     * @param limit 数量
     * @return 热门系列列表
     */
    @GET("series/hot")
    Call<SeriesCardListResponse> getHotSeriesCards(@Query("limit") int limit);

    /**
     * 获取新卡片列表
     *
     * @param limit 数量
     * @return 最新系列列表
     */
    @GET("series/new")
    Call<SeriesCardListResponse> getNewSeriesCards(@Query("limit") int limit);

    /**
     * 按类型获取系列卡片列表
     *
     * @param type  卡片类型
     * @param limit 数量
     * @return 系列列表
     */
    @GET("series")
    Call<SeriesCardListResponse> getSeriesCardsByType(@Query("type") String type, @Query("limit") int limit);
}
