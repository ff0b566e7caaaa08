/*
 * Wraps a streamed response body in a Flowable that reads it line by line and emits the text after
 * each "data:" prefix, in the style of server-sent events. Reading begins on subscription. It ends
 * with onComplete at the end of the stream, or with an FDHttpException of code -9999 when a read
 * fails.
 */
package com.garlario.flashai.network.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FDGsonSseResponseBodyConverter<T> implements Converter<ResponseBody, Flowable<T>> {
    private static final String TAG = "FDGsonSseResponseBodyConverter";
    private static final int STATUS_CODE_SUCCESS = 200;
    private static final int STATUS_CODE_FAILED = -9999;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public FDGsonSseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    private FDHttpException createFDHttpException(HttpResponse response, Exception cause) {
        Object data = response != null ? response.getData() : null;
        if (data == null || TextUtils.isEmpty(data.toString())) {
            if (response != null) {
                return new FDHttpException(response.getCode(), response.getMessage());
            } else {
                return new FDHttpException(STATUS_CODE_FAILED, "Data error, please check your network or try again later.");
            }
        } else {
            return new FDHttpException(response.getCode(), response.getMessage(), data);
        }
    }

    @Override
    public Flowable<T> convert(@NonNull ResponseBody value) {
        return Flowable.create(emitter -> {
            // Cancelling closes the body so that reading stops along with the subscription.
            emitter.setCancellable(value::close);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(value.byteStream()))) {
                String line;
                while (!emitter.isCancelled() && (line = reader.readLine()) != null) {
                    // 处理 SSE 数据行
                    if (line.startsWith("data:")) {
                        // For example, "data:  {"t":1} " yields {"t":1}. Lines such as "event: x"
                        // and blank separators are skipped, and each data line becomes a separate
                        // item.
                        String data = line.substring(5).trim(); // 去除 "data:" 前缀

                        if (!data.isEmpty()) {
                            // The item is the String itself under an unchecked cast, so
                            // subscribers must treat T as String.
                            emitter.onNext((T) data); // 发送每条数据
                        }
                    }
                }
                emitter.onComplete(); // 数据流结束
            } catch (IOException e) {
                // tryOnError drops the error when the subscriber has already cancelled, instead of
                // sending it to RxJava's global error handler.
                emitter.tryOnError(createFDHttpException(null, e));
            } finally {
                value.close();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
