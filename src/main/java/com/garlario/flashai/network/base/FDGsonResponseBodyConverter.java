/*
 * Turns a response body of the form {code, message, data} into the caller's type. The whole body
 * is first parsed into HttpResponse. A code other than 200, or empty data, is thrown as
 * FDHttpException. Otherwise data alone is serialized back to JSON and read with the adapter for
 * the requested type. The body is closed in every case, including when another exception
 * propagates.
 */
package com.garlario.flashai.network.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.garlario.flash.obfuscated.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FDGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "FDGsonResponseBodyConverter";
    private static final int STATUS_CODE_SUCCESS = 200;
    private static final int STATUS_CODE_FAILED = -9999;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public FDGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Builds the exception thrown to callers. With no envelope it has code -9999 and a fixed
     * message. Otherwise it carries the server's code and message, plus data when data prints as
     * non-empty. For example, code 401 with null data gives FDHttpException(401, message).
     */
    private FDHttpException createFDHttpException(HttpResponse response, Exception cause) {
        Object data = response != null ? response.getData() : null;

        if (response == null) {
            return new FDHttpException(STATUS_CODE_FAILED, "Data error, please check your network or try again later.");
        }

        // A 500 code also passes the server message to ToastUtil.show before the exception is
        // built.
        if (response.getCode() == 500) { //程序出现了问题
            ToastUtil.show(response.getMessage());
        }

        if (data == null || TextUtils.isEmpty(data.toString())) {
            return new FDHttpException(response.getCode(), response.getMessage());
        } else {
            return new FDHttpException(response.getCode(), response.getMessage(), data);
        }
    }

    @Override
    public T convert(@NonNull ResponseBody value) {
        HttpResponse httpResponse = null;

        try {
            final String responseBody = value.string();
            httpResponse = gson.fromJson(responseBody, HttpResponse.class);
            if (httpResponse == null) {
                throw createFDHttpException(null, new Exception("响应体转换失败"));
            }

            final Object data = httpResponse.getData();

            // 检查响应码和数据
            if (httpResponse.getCode() != STATUS_CODE_SUCCESS) {
                throw createFDHttpException(httpResponse, null);
            }
            // Data whose toString is empty, such as an empty string, counts as missing even when
            // the code is 200.
            if (data == null || TextUtils.isEmpty(data.toString())) {
                throw createFDHttpException(httpResponse, null);
            }

            // Only the data part reaches the adapter, so T describes the payload, not the
            // envelope.
            final String dataJsonString = gson.toJson(data);
            final MediaType contentType = value.contentType();
            Charset charset = (contentType != null) ?
                    contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;

            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }

            // The same charset both encodes and decodes the data, so the text the adapter reads
            // equals dataJsonString.
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(dataJsonString.getBytes(charset));
            final InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            final JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

            jsonReader.setLenient(true);
            T result = adapter.read(jsonReader);
            
            if (result == null) {
                throw createFDHttpException(httpResponse, new Exception("data转换失败"));
            }

            return result;

        } catch (FDHttpException e) {
            throw e;
        } catch (IOException e) {
            // Read failures are rebuilt from the envelope, so callers
            // get the server code whenever one was parsed.
            throw createFDHttpException(httpResponse, e);
        } finally {
            value.close();
        }
    }
}
