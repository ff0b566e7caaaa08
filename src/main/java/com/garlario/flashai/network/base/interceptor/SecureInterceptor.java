/*
 * Encrypts request bodies and decrypts responses through SecureNative, each direction switched on
 * by its own constructor flag. An encrypted request is resent with its body replaced by the
 * ciphertext, typed as application/json, and marked with an X-Encrypted: true header. A response
 * is decrypted only when it carries an X-Encrypted header. If the body is empty, encryption yields
 * an empty string, or a non-IO exception occurs, the original request is sent instead.
 */
package com.garlario.flashai.network.base.interceptor;

import okio.Buffer;
import com.garlario.flashai.security.SecureNative;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求/响应加密拦截器
 * 
 * <p>自动对请求体加密、对响应体解密
 * <p>使用 SecureNative 进行加密解密
 */
public class SecureInterceptor implements Interceptor {
    private static final String TAG = "SecureInterceptor";

    
    // Content-Type 常量
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    
    private final SecureNative secureNative;
    private final boolean encryptRequests;
    private final boolean decryptResponses;
    
    /**
     * 构造函数
     * 
     * @param secureNative SecureNative 实例
     * @param encryptRequests 是否加密请求
     * @param decryptResponses 是否解密响应
     */
    public SecureInterceptor(SecureNative secureNative, boolean encryptRequests, boolean decryptResponses) {
        this.secureNative = secureNative;
        this.encryptRequests = encryptRequests;
        this.decryptResponses = decryptResponses;
    }
    
    /**
     * 将 RequestBody 转换为字符串
     */
    private String bodyToString(RequestBody body) {
        // A null or unreadable body becomes the empty string, which intercept treats as nothing to
        // encrypt.
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            
            return buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
    
    /**
     * 处理响应数据解密
     */
    private Response handleResponse(Response response) {
        if (!decryptResponses) {
            return response;
        }
        
        try {
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            
            // string() consumes the body, so every successful path below has to build a new body
            // from this text. Only the presence of the X-Encrypted header is checked, not its
            // value.
            String responseBody = body.string();
            
            // 检查是否需要解密
            String encrypted = response.header("X-Encrypted");
            if (encrypted != null) {
                // 尝试解密响应
                String decrypted = secureNative.decrypt(responseBody);
                // An empty result, which decrypt returns on failure or without a Context, falls
                // through to re-wrapping the undecrypted text, and the X-Encrypted header is kept.
                if (!decrypted.isEmpty()) {
                    // 创建新的响应体
                    ResponseBody newBody = ResponseBody.create(decrypted, body.contentType());
                    return response.newBuilder()
                            .body(newBody)
                            .removeHeader("X-Encrypted")
                            .build();
                }
            }
            // 创建新的响应体
            ResponseBody newBody = ResponseBody.create(responseBody, body.contentType());
            // Unencrypted responses are still rebuilt here because their body was already read
            // above.
            return response.newBuilder()
                    .body(newBody)
                    .build();
                    
        } catch (Exception e) {
        }
        
        // Reached only when an exception was thrown inside the try block.
        return response;
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        
        // 如果不加密请求，只处理响应
        if (!encryptRequests) {
            Response response = chain.proceed(request);
            return handleResponse(response);
        }
        
        try {
            // 获取原始请求体（JSON）
            RequestBody body = request.body();
            // The original request object is left unchanged, so the fallback paths below can still
            // send it as it is.
            String jsonString = bodyToString(body);
            
            
            // 如果请求体为空，直接发送
            if (jsonString.isEmpty()) {
                Response response = chain.proceed(request);
                return handleResponse(response);
            }
            
            // 加密请求体
            String encryptedBody = secureNative.encrypt(jsonString);
            // encrypt returns an empty string when SecureNative has no Context or the native call
            // fails, and in that case the plaintext request is sent.
            if (encryptedBody.isEmpty()) {
                Response response = chain.proceed(request);
                return handleResponse(response);
            }
            
            // 创建加密后的新请求
            RequestBody encryptedRequestBody = RequestBody.create(encryptedBody, JSON);
            
            boolean isNil = encryptedBody.contains("1.0.0_");
            String url = request.url().toString();
            String method = request.method();
            // 构建新请求：保留所有原有请求头
            Request newRequest = request.newBuilder()
                    .method(request.method(), encryptedRequestBody)
                    .header("X-Encrypted", "true")  // 标记为加密请求
                    .build();
            // 执行请求并返回
            Response response = chain.proceed(newRequest);
            return handleResponse(response);
        } catch (Exception e) {
            // IO failures are rethrown so OkHttp sees network errors as usual; only other
            // exceptions lead to a second attempt with the original request.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            // 出现异常时按原始请求发送
            return handleResponse(chain.proceed(request));
        }
    }
}
