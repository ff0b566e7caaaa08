/*
 * Retrofit endpoint that streams the body of a GET from the URL the caller passes in.
 */
package com.garlario.flashai.manager.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String apkUrl);
}
