/*
 * Supplies Retrofit with Gson-based converters. Every request body goes through
 * FDGsonRequestBodyConverter. A response body goes either to FDGsonSseResponseBodyConverter, for
 * streamed event lines, or to FDGsonResponseBodyConverter, which unwraps an HttpResponse envelope.
 * Both paths share the one Gson instance passed to create.
 */
package com.garlario.flashai.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Flowable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class FDGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private FDGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static FDGsonConverterFactory create() {
        return create(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // Never returns null, so any converter factory registered after this one is never asked
        // for request bodies.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new FDGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // 如果有 @Streaming 注解，返回 Flowable 类型的转换器
        for (Annotation annotation : annotations) {
            // Only this package's Streaming annotation matches, not Retrofit's own annotation of
            // the same name. For example, a response type of Flowable<String> with the annotation
            // on the method selects the stream converter. A raw Flowable, which is not a
            // ParameterizedType, or any type without the annotation falls through to the envelope
            // converter.
            if (annotation instanceof Streaming) {
                // 检查返回类型是否为 Flowable
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type rawType = parameterizedType.getRawType();
                    if (rawType == Flowable.class) {
                        return new FDGsonSseResponseBodyConverter<>(gson, adapter);
                    }
                }
            }
        }

        return new FDGsonResponseBodyConverter<>(gson, adapter);
    }

    public static FDGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new FDGsonConverterFactory(gson);
    }
}
