/*
 * Retrofit endpoint posting a story-generation request, returning the raw body.
 */
package com.garlario.flashai.network.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * 流式接口服务
 */
public interface StreamApiService {

    @Streaming
    @POST("ai/storyGenerate")
    Call<ResponseBody> storyGenerate(@Body RequestBody body);
}
