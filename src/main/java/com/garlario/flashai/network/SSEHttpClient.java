/*
 * Streams Server-Sent Events over an HTTP POST, using one OkHttp client owned by a lazily created
 * singleton. Default headers live in one mutable map on that singleton: the setters change it, and
 * each later postSSE copies it onto the request before any per-call headers. postSSE enqueues the
 * request and returns the Call at once. On OkHttp's callback thread it then reads the body line by
 * line, groups data lines into events and reports them through SSECallback.
 */
package com.garlario.flashai.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SSE HTTP客户端
 * 基于OkHttp的SSE实现
 */
public class SSEHttpClient {
    private static final String TAG = "SSEHttpClient";
    /**
     * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
     * from building two clients.
     */
    private static SSEHttpClient instance;
    private OkHttpClient client;
    /**
     * Shared by every caller of the singleton, so a change here affects all later requests.
     */
    private Map<String, String> defaultHeaders;

    private SSEHttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)  // SSE长连接不设超时
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // clearHeaders re-adds these same two defaults, so the two places must stay in sync.
        defaultHeaders = new HashMap<>();
        defaultHeaders.put("Accept", "text/event-stream");
        defaultHeaders.put("Cache-Control", "no-cache");
    }

    public static synchronized SSEHttpClient getInstance() {
        if (instance == null) {
            instance = new SSEHttpClient();
        }
        return instance;
    }

    /**
     * 清除所有请求头，并恢复默认请求头
     */
    public void clearHeaders() {
        defaultHeaders.clear();
        defaultHeaders.put("Accept", "text/event-stream");
        defaultHeaders.put("Cache-Control", "no-cache");
    }

    /**
     * 移除指定请求头
     */
    public void removeHeader(String name) {
        // A removed default such as Accept stays gone until clearHeaders puts it back.
        defaultHeaders.remove(name);
    }

    /**
     * 设置请求头
     */
    public void setHeader(String name, String value) {
        defaultHeaders.put(name, value);
    }

    /**
     * 设置多个请求头
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            // Same-named keys overwrite existing defaults; a null map is ignored.
            defaultHeaders.putAll(headers);
        }
    }

    /**
     * SSE回调接口
     */
    public interface SSECallback {
        /**
         * On success the order is onConnected, any number of onMessage calls, an optional
         * onFailure for a read error, then onClosed.
         */
        void onConnected();
        void onMessage(String event, String data);
        void onFailure(Exception e);
        void onClosed();
    }

    /**
     * 发起SSE POST请求
     *
     * @param path 接口路径
     * @param requestBody JSON请求体
     * @param callback 回调接口
     * @return Call对象（可用于取消请求）
     */
    public Call postSSE(String path, String requestBody, SSECallback callback) {
        return postSSE(path, requestBody, null, callback);
    }

    /**
     * 发起SSE POST请求（带自定义headers）
     *
     * @param path 接口路径
     * @param requestBody JSON请求体
     * @param customHeaders 自定义请求头
     * @param callback 回调接口
     * @return Call对象（可用于取消请求）
     */
    public Call postSSE(String path, String requestBody, Map<String, String> customHeaders, SSECallback callback) {
        // The path is appended to a fixed base, and the result passes through ServerSetting.url
        // before use.
        String url = ServerSetting.url("https://api.example/api/" + path);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBody
        );

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

        // 添加默认headers
        for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            // addHeader appends rather than replaces, so a custom header with a default's name is
            // sent twice.
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        // 添加自定义headers
        if (customHeaders != null) {
            for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = requestBuilder.build();
        
        Call call = client.newCall(request);
        
        // Callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Errors before any response report only onFailure; onClosed is not called on
                    // this path.
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status yields, for example, "HTTP 404: Not Found". Code and message
                // come from the status line, so they are still readable after close.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    if (callback != null) {
                        callback.onFailure(new IOException(
                            "HTTP " + code + ": " + response.message()
                        ));
                    }
                    return;
                }

                if (callback != null) {
                    callback.onConnected();
                }

                // 处理SSE流
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8")
                );

                try {
                    String line;
                    StringBuilder buffer = new StringBuilder();
                    String currentEvent = null;

                    // Data still buffered when the stream ends without a closing blank line is not
                    // delivered.
                    while ((line = reader.readLine()) != null) {
                        // 检查是否被取消
                        if (call.isCanceled()) {
                            break;
                        }

                        // 空行表示一个事件结束
                        if (line.isEmpty()) {
                            // Blank lines with nothing buffered are skipped, so consecutive blank
                            // lines emit no empty events.
                            if (buffer.length() > 0) {
                                String data = buffer.toString();
                                if (callback != null) {
                                    callback.onMessage(currentEvent, data);
                                }
                                buffer.setLength(0);
                                currentEvent = null;
                            }
                            continue;
                        }

                        // 解析SSE字段（id、retry等其他字段忽略）
                        if (line.startsWith("event: ")) {
                            // Only fields written with a colon and one space match; substring(7)
                            // drops the "event: " prefix.
                            currentEvent = line.substring(7);
                        } else if (line.startsWith("data: ")) {
                            if (buffer.length() > 0) {
                                // Several data lines are joined with newlines: "data: a" then
                                // "data: b" then a blank line delivers "a\nb".
                                buffer.append("\n");
                            }
                            buffer.append(line.substring(6));
                        }
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                } finally {
                    try {
                        // Closing the reader also closes the response body; a close error is
                        // ignored.
                        reader.close();
                    } catch (IOException e) {
                    }
                    if (callback != null) {
                        // Runs after a normal end, a cancellation or a read error, so onFailure
                        // may be followed by onClosed.
                        callback.onClosed();
                    }
                }
            }
        });
        
        // Returned before any response arrives; cancelling it stops the read loop.
        return call;
    }
}
