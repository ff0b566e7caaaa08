/*
 * Streams a server task's output to a listener by pairing one HTTP POST with a WebSocket
 * subscription. send queues an EventDispatchRunnable on a single-thread executor. In sendInternal,
 * the code opens a fresh socket, posts the payload to get a taskId, subscribes to that task over
 * the socket and waits for the server's confirmation. Each incoming socket message is parsed as
 * JSON and turned into listener calls for history, token, done and error. The one shared instance
 * keeps per-session state (socket, flags, latches, history buffer, task and socket ids) that each
 * connect resets, and callbacks from a replaced socket are dropped by comparing the latch they
 * captured with the current one. init must supply an SSEConfig before send.
 */
package com.garlario.flashai.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garlario.flash.obfuscated.EventDispatchRunnable;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.device.DevicePreferences;
import com.garlario.flashai.util.preferences.UserPreferences;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 原生SSE客户端
 * 使用WebSocket实现，支持SSE事件接收
 */
public class NativeSSEClient {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NativeSSEClient instance;
    private static final Object lock = new Object();

    private SSEConfig config;
    private WebSocket webSocket;
    private final OkHttpClient wsClient;
    /**
     * Written by socket callbacks on OkHttp threads and read by the worker thread, hence atomic.
     */
    private final AtomicBoolean isConnected = new AtomicBoolean(false);
    private final AtomicBoolean isSubscribed = new AtomicBoolean(false);
    private String currentTaskId;
    private String socketId;
    /**
     * Counted down once per session by onOpen or onFailure. connect replaces it each time, and
     * each socket listener keeps the latch it was created with, which is how stale callbacks are
     * told apart.
     */
    private CountDownLatch connectionLatch = new CountDownLatch(1);
    /**
     * Counted down by a "subscribed" message; sendInternal waits on it for up to 10 seconds.
     */
    private CountDownLatch subscriptionLatch = new CountDownLatch(1);
    /**
     * Holds the latest "history" content. Each history message replaces it rather than appending,
     * and connect clears it.
     */
    private final StringBuilder historyContent = new StringBuilder();
    private final OkHttpClient httpClient;
    private final ExecutorService executorService;
    private final Handler mainHandler;

    /**
     * 单例方法：获取实例
     */
    public static NativeSSEClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NativeSSEClient();
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造函数，防止外部直接实例化
     */
    private NativeSSEClient() {
        // Used only for the blocking task POST: 30 s to connect, 60 s for reads and writes.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(Duration.ofMillis(30000))
                .readTimeout(Duration.ofMillis(60000))
                .writeTimeout(Duration.ofMillis(60000))
                .build();

        this.wsClient = new OkHttpClient.Builder()
                .connectTimeout(Duration.ofMillis(30000))
                .readTimeout(Duration.ofMillis(0))  // WebSocket不需要读超时
                .writeTimeout(Duration.ofMillis(60000))
                .build();

        // A single worker thread runs queued sends one at a time in submission order. This matters
        // because each send tears down and rebuilds the shared socket state.
        this.executorService = Executors.newSingleThreadExecutor();
        // Bound to the main looper so runOnMainThread can post callbacks there from any thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化配置
     */
    public void init(SSEConfig config) {
        this.config = config;
    }

    /**
     * 发送消息方法
     * @param endpoint SSE端点路径
     * @param payload 请求负载
     * @param listener 事件监听器
     */
    public void send(String endpoint, String payload, final SSEEventListener listener) {
        // Without init there is no host to reach, so the error goes to the raw listener on the
        // main thread and nothing is queued.
        if (config == null) {
            if (listener != null) {
                runOnMainThread(() -> listener.onError("配置未初始化，请先调用init()方法", null));
            }
            return;
        }

        // 包装事件监听器，确保所有回调都在主线程中执行
        final SSEEventListener wrappedListener = wrapEventListener(listener);

        // The wrapped listener (null when listener is null) travels with this client, endpoint and
        // payload to the executor, and send returns at once.
        executorService.execute(new EventDispatchRunnable(this, endpoint, payload, wrappedListener, 1));
    }

    /**
     * Any exception from sendInternal, including connect or subscription timeouts and HTTP or JSON
     * failures, becomes a single onError on the given listener instead of propagating.
     */
    public static void sendWithErrorHandling(NativeSSEClient client, String endpoint, String payload, SSEEventListener wrappedListener) {
        try {
            client.sendInternal(endpoint, payload, wrappedListener);
        } catch (Exception e) {
            if (wrappedListener != null) {
                wrappedListener.onError("发送请求失败: " + e.getMessage(), e);
            }
        }
    }

    /**
     * 内部发送方法
     */
    private void sendInternal(String endpoint, String payload, SSEEventListener listener) throws Exception {
        // 1. 建立WebSocket连接 (a failed handshake was already reported by onFailure)
        if (!connect(listener)) {
            return;
        }

        // 2. 发送HTTP请求获取taskId
        String taskId = requestTask(endpoint, payload);
        // Stored before subscribing, so getCurrentTaskId reports it even if the subscription later
        // times out.
        this.currentTaskId = taskId;

        // 3. 订阅任务
        subscribeTask(taskId);

        // 4. 等待订阅成功
        if (!subscriptionLatch.await(10000, TimeUnit.MILLISECONDS)) {
            // Thrown when no "subscribed" message arrives within 10 seconds of the subscribe
            // request.
            throw new RuntimeException("任务订阅超时");
        }

        // 5. 监听会自动在WebSocket回调中进行
    }

    /**
     * 建立WebSocket连接
     */
    private boolean connect(SSEEventListener listener) throws Exception {
        // The previous socket is closed first so only one stays live; its later callbacks are
        // ignored once connectionLatch is replaced below.
        if (webSocket != null) {
            webSocket.close(1000, "客户端关闭");
        }
        isConnected.set(false);
        isSubscribed.set(false);
        // Both latches must be replaced before connectWebSocket runs, so that the new socket
        // listener captures this session's latch rather than the old one.
        connectionLatch = new CountDownLatch(1);
        subscriptionLatch = new CountDownLatch(1);
        historyContent.setLength(0); // 清空历史内容
        currentTaskId = null;
        socketId = null;

        try {
            connectWebSocket(listener);

            // 等待连接成功
            if (!connectionLatch.await(config.connectTimeout, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("WebSocket连接超时");
            }

            // onFailure counts the latch down while leaving the flag false, so a failed handshake
            // returns false here after having already been reported.
            if (!isConnected.get()) {
                return false;
            }

            if (listener != null) {
                // onOpen is raised from the worker thread after the handshake and before the task
                // request is sent.
                listener.onOpen();
            }
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 建立WebSocket连接
     */
    private void connectWebSocket(final SSEEventListener listener) {
        String protocol = config.useHttps ? "wss" : "ws";
        String wsUrl = String.format("%s://%s:%d/ws",
            protocol, config.host, config.wsPort);

        Request.Builder requestBuilder = new Request.Builder().url(ServerSetting.url(wsUrl));

        // 添加自定义头部
        if (config.headers != null) {
            for (Map.Entry<String, String> entry : config.headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = requestBuilder.build();

        // Snapshot of this session's latch. Each callback compares it with the field, so a socket
        // from an earlier connect cannot change the current state.
        final CountDownLatch sessionLatch = connectionLatch;
        webSocket = wsClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // A stale socket that finishes its handshake late is closed instead of being
                // adopted.
                if (sessionLatch != connectionLatch) {
                    webSocket.close(1000, "客户端关闭");
                    return;
                }
                // Rebinds the field to the socket instance OkHttp reports as open.
                NativeSSEClient.this.webSocket = webSocket;
                isConnected.set(true);
                connectionLatch.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (sessionLatch != connectionLatch) {
                    return;
                }
                handleWebSocketMessage(text, listener);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (sessionLatch != connectionLatch) {
                    return;
                }
                isConnected.set(false);
                isSubscribed.set(false);
                // Releases the wait in connect without setting isConnected, which makes connect
                // return false.
                connectionLatch.countDown();
                if (listener != null) {
                    listener.onError("WebSocket连接失败: " + t.getMessage(), t);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (sessionLatch != connectionLatch) {
                    return;
                }
                // A close of the current socket, including one started by close(), clears both
                // flags and reports onClose.
                isConnected.set(false);
                isSubscribed.set(false);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * 处理WebSocket消息
     */
    private void handleWebSocketMessage(String message, SSEEventListener listener) {
        try {
            // Each message must be a JSON object with a string "type". Anything else throws and is
            // reported through the catch below. Type values not listed fall through the switch
            // without effect.
            JsonObject jsonObject = JsonParser.parseString(message).getAsJsonObject();
            String type = jsonObject.get("type").getAsString();

            switch (type) {
                case "connected":
                    // Kept only for this session; connect resets it to null.
                    socketId = jsonObject.get("socketId").getAsString();
                    break;

                case "subscribed":
                    // The taskId is read but not compared with currentTaskId. If the field is
                    // missing, the read throws, the catch reports onError, and subscriptionLatch
                    // is not counted down, so the wait in sendInternal runs to its 10-second
                    // limit.
                    jsonObject.get("taskId").getAsString();
                    isSubscribed.set(true);
                    subscriptionLatch.countDown();
                    break;

                case "history":
                    String historyText = jsonObject.get("content").getAsString();
                    historyContent.setLength(0);
                    historyContent.append(historyText);
                    if (listener != null) {
                        listener.onEvent(null, "history", historyText);
                    }
                    break;

                case "token":
                    String tokenContent = jsonObject.get("content").getAsString();
                    if (listener != null) {
                        listener.onEvent(null, "token", tokenContent);
                    }
                    break;

                case "done":
                    // Missing counts default to 0. For example, promptTokens 12, completionTokens
                    // 30 and totalTokens 42 give "任务完成 - 提示词tokens: 12, 完成词tokens: 30, 总tokens:
                    // 42".
                    int promptTokens = jsonObject.has("promptTokens") ?
                        jsonObject.get("promptTokens").getAsInt() : 0;
                    int completionTokens = jsonObject.has("completionTokens") ?
                        jsonObject.get("completionTokens").getAsInt() : 0;
                    int totalTokens = jsonObject.has("totalTokens") ?
                        jsonObject.get("totalTokens").getAsInt() : 0;

                    String doneMessage = String.format("任务完成 - 提示词tokens: %d, 完成词tokens: %d, 总tokens: %d",
                        promptTokens, completionTokens, totalTokens);
                    if (listener != null) {
                        listener.onEvent(null, "done", doneMessage);
                        // onClose marks the end of the task here while the socket stays open; if
                        // the current socket later closes, onClosed raises onClose again.
                        listener.onClose();
                    }
                    break;

                case "error":
                    String errorMessage = jsonObject.get("message").getAsString();
                    if (listener != null) {
                        listener.onError("服务器错误: " + errorMessage, null);
                    }
                    break;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("处理WebSocket消息失败: " + e.getMessage(), e);
            }
        }
    }

    /**
     * 请求任务
     */
    private String requestTask(String endpoint, String payload) throws Exception {
        String protocol = config.useHttps ? "https" : "http";
        String url = ServerSetting.url(String.format("%s://%s:%d%s",
            protocol, config.host, config.port, endpoint));

        // 获取token
        UserPreferences userPref = new UserPreferences(FlashDreamApplication.instance);
        DevicePreferences devicePref = new DevicePreferences(FlashDreamApplication.instance);
        String token = userPref.getAuthToken();
        String uuid = devicePref.getDeviceUuid();

        RequestBody body = RequestBody.create(payload, MediaType.parse("application/json"));
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", token)
                .addHeader("X-Device-UUID", uuid)
                .addHeader("Content-Type", "application/json");

        // 添加自定义头部
        if (config.headers != null) {
            // These are appended after the built-in headers. Since addHeader appends, a config
            // header with the same name adds a second value rather than replacing the first.
            for (Map.Entry<String, String> entry : config.headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = requestBuilder.build();

        // The blocking call runs on the worker thread; try-with-resources closes the response on
        // every path, including the ones that throw.
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String responseBody = response.body().string();

                // 解析响应
                JsonObject jsonObject = JsonParser.parseString(responseBody).getAsJsonObject();

                // 提取taskId
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    if (data != null && data.has("taskId")) {
                        return data.get("taskId").getAsString();
                    }
                }

                throw new RuntimeException("无法从响应中提取taskId: " + responseBody);
            } else {
                throw new RuntimeException("HTTP请求失败: " + response.code() + " " + response.message());
            }
        }
    }

    /**
     * 订阅任务
     */
    private void subscribeTask(String taskId) {
        // Requires the socket adopted by onOpen. The message sent is
        // {"action":"subscribeTask","taskId":...}.
        if (webSocket != null && isConnected.get()) {
            try {
                JsonObject subscribeMessage = new JsonObject();
                subscribeMessage.addProperty("action", "subscribeTask");
                subscribeMessage.addProperty("taskId", taskId);
                webSocket.send(subscribeMessage.toString());
            } catch (Exception e) {
                throw new RuntimeException("发送订阅请求失败: " + e.getMessage(), e);
            }
        } else {
            throw new RuntimeException("WebSocket未连接");
        }
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Starts a normal close (code 1000) but keeps the socket reference. The flags clear at
        // once, and onClosed reports onClose later if this is still the current session.
        if (webSocket != null) {
            webSocket.close(1000, "客户端关闭");
        }
        isConnected.set(false);
        isSubscribed.set(false);
    }

    /**
     * 销毁客户端
     */
    public void destroy() {
        close();
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            try {
                // 等待最多5秒让任务完成
                if (!executorService.awaitTermination(5, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
                // Restores the interrupt status swallowed by the catch so callers can still see
                // it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 获取连接状态
     */
    public boolean isConnected() {
        return isConnected.get();
    }

    /**
     * 获取当前任务ID
     */
    public String getCurrentTaskId() {
        return currentTaskId;
    }

    /**
     * 包装事件监听器，确保所有回调都在主线程中执行
     */
    private SSEEventListener wrapEventListener(final SSEEventListener original) {
        // A null listener stays null, which is why every call site checks it before invoking.
        if (original == null) {
            return null;
        }

        return new SSEEventListener() {
            @Override
            public void onOpen() {
                // onOpen and onClose are wrapped in SSEEventDispatchTask with selectors 0 and 1,
                // while onEvent and onError use lambdas. All four go through runOnMainThread.
                runOnMainThread(new SSEEventDispatchTask(original, 0));
            }

            @Override
            public void onEvent(String eventId, String eventName, String data) {
                runOnMainThread(() -> original.onEvent(eventId, eventName, data));
            }

            @Override
            public void onError(String errorMessage, Throwable throwable) {
                runOnMainThread(() -> original.onError(errorMessage, throwable));
            }

            @Override
            public void onClose() {
                runOnMainThread(new SSEEventDispatchTask(original, 1));
            }
        };
    }

    /**
     * 确保在主线程中执行Runnable
     */
    private void runOnMainThread(Runnable runnable) {
        // On the main thread the callback runs synchronously. From the executor or OkHttp threads
        // it is posted and runs later, in posting order on the main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已经在主线程，直接执行
            runnable.run();
        } else {
            // 在子线程，使用Handler切换到主线程
            mainHandler.post(runnable);
        }
    }

    /**
     * SSE配置类
     */
    public static class SSEConfig {
        /**
         * Holds the builder's values; the headers map is assigned, not copied, so addHeader calls
         * on the same builder after build still change it.
         */
        private final String host;
        private final int port;
        private final int connectTimeout;
        private final int socketTimeout;
        private final boolean useHttps;
        private final int wsPort;
        private final Map<String, String> headers;

        private SSEConfig(Builder builder) {
            this.host = builder.host;
            this.port = builder.port;
            this.connectTimeout = builder.connectTimeout;
            this.socketTimeout = builder.socketTimeout;
            this.useHttps = builder.useHttps;
            this.wsPort = builder.wsPort;
            this.headers = builder.headers;
        }

        public static class Builder {
            /**
             * Defaults used when a setter is not called: localhost, HTTP port 8080, WebSocket port
             * 3000, plain ws/http, and a 30000 ms connect wait.
             */
            private String host = "localhost";
            private int port = 8080;
            private int connectTimeout = 30000;
            private int socketTimeout = 60000;
            private boolean useHttps = false;
            private int wsPort = 3000;
            private Map<String, String> headers = new HashMap<>();

            public Builder host(String host) {
                this.host = host;
                return this;
            }

            public Builder port(int port) {
                this.port = port;
                return this;
            }

            public Builder connectTimeout(int connectTimeout) {
                this.connectTimeout = connectTimeout;
                return this;
            }

            public Builder socketTimeout(int socketTimeout) {
                this.socketTimeout = socketTimeout;
                return this;
            }

            public Builder useHttps(boolean useHttps) {
                this.useHttps = useHttps;
                return this;
            }

            public Builder wsPort(int wsPort) {
                this.wsPort = wsPort;
                return this;
            }

            /**
             * Stores the caller's map as given, so later addHeader calls write into that map.
             * Passing null leaves headers null, which makes addHeader throw; connectWebSocket and
             * requestTask skip a null map.
             */
            public Builder headers(Map<String, String> headers) {
                this.headers = headers;
                return this;
            }

            public Builder addHeader(String key, String value) {
                this.headers.put(key, value);
                return this;
            }

            public SSEConfig build() {
                return new SSEConfig(this);
            }
        }

        // Getters
        public String getHost() { return host; }
        public int getPort() { return port; }
        public int getConnectTimeout() { return connectTimeout; }
        public int getSocketTimeout() { return socketTimeout; }
        public boolean isUseHttps() { return useHttps; }
        public int getWsPort() { return wsPort; }
        public Map<String, String> getHeaders() { return headers; }
    }

    /**
     * SSE事件监听器接口
     */
    public interface SSEEventListener {
        /**
         * 连接打开时调用
         */
        void onOpen();

        /**
         * 接收到事件时调用
         * @param eventId 事件ID（可能为null）
         * @param eventName 事件名称
         * @param data 事件数据
         */
        void onEvent(String eventId, String eventName, String data);

        /**
         * 发生错误时调用
         * @param errorMessage 错误消息
         * @param throwable 异常对象（可能为null）
         */
        void onError(String errorMessage, Throwable throwable);

        /**
         * 连接关闭时调用
         */
        void onClose();
    }

}
