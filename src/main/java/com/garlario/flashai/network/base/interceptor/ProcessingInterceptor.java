/*
 * Applies app-wide handling to every request. With no connectivity, the request is rewritten to be
 * answered only from cache and a toast is shown. On a 401, stored user data is cleared and the
 * main and login screens are opened. For non-text responses, the body is buffered and its data
 * field extracted. If the StringUtils.substringHost form of the URL contains a CacheConfigMap key,
 * NetRoomManager is asked whether a refresh is needed, and the call blocks up to five seconds on a
 * latch for the answer. Any exception shows a network toast and is rethrown.
 */
package com.garlario.flashai.network.base.interceptor;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.TaggedDispatcher;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.network.CacheConfigMap;
import com.garlario.flashai.network.base.HttpResponse;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.NetWorkUtil;
import com.garlario.flashai.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProcessingInterceptor implements Interceptor {

    /**
     * Updates the config for key and then counts the latch down, so a thread blocked in await on
     * that latch resumes. Because countDown runs last, the config update is visible to that thread
     * when it continues.
     */
    public static void updateCacheConfig(String key, CountDownLatch countDownLatch, boolean refresh) {
        updateCacheConfigInternal(key, countDownLatch, refresh);
    }

    private static void updateCacheConfigInternal(String key, CountDownLatch countDownLatch, boolean refresh) {
        CacheConfigMap.getInstance().addOrUpdateConfig(key, refresh);
        CacheConfigMap.getInstance().getValue(key);
        countDownLatch.countDown();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // 网络环境判定并提示
            if (!NetWorkUtil.checkNetwork(FlashDreamApplication.instance)) {
                // onlyIfCached with a 30-day maxStale lets OkHttp answer from cache entries up to
                // 30 days old. When nothing usable is cached, OkHttp returns a 504 response
                // instead of going to the network.
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(30, TimeUnit.DAYS)
                        .build();
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
                ToastUtil.show("当前网络异常，请稍后重试");
            }

            String requestApi = StringUtils.substringHost(request.url().toString());
            Response response = chain.proceed(request);

            // 401 表示登录失效
            if (response.code() == 401) {
                //退出登录
                new UserPreferences(FlashDreamApplication.instance.getApplicationContext()).clearUserData();
                //跳主页
                final Intent intent = new Intent(FlashDreamActivityManager.getInstance().getCurrentActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                FlashDreamActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                // 跳转到登录页
                final Intent intent2 = new Intent(FlashDreamActivityManager.getInstance().getCurrentActivity(), AuthActivity.class);
                // The login screen is started after the main screen, so it lands on top of the
                // freshly cleared task. The 401 response itself still continues through the body
                // handling below.
                intent2.putExtra("navigationTarget", "phone_login");
                FlashDreamActivityManager.getInstance().getCurrentActivity().startActivity(intent2);
                //吐司
                ToastUtil.show("登录失效，请重新登录");
            }
            // 响应体处理
            ResponseBody originalBody = response.body();
            if (originalBody == null) return response;

            MediaType mediaType = originalBody.contentType();
            if (mediaType == null || "text".equals(mediaType.type())) {
                return response;
            }

            // string() reads and closes the original body, so it is rebuilt from the same text on
            // the next line, and that rebuilt copy is what gets returned at the end.
            String responseStr = originalBody.string();
            ResponseBody responseBody = ResponseBody.create(mediaType, responseStr);
            HttpResponse httpResponse = JsonParseUtil.parseObject(responseStr, HttpResponse.class);
            // result is the JSON of the data field alone, or an empty string when parsing fails or
            // data is null; this is what the refresh check receives.
            String result = (httpResponse != null && httpResponse.getData() != null) ? JsonParseUtil.toJSONString(httpResponse.getData()) : "";

            // 缓存处理：匹配到配置的接口时检查是否需要刷新
            for (String cfgEndpoint : CacheConfigMap.getInstance().getKeys()) {
                // Keys are tried in the map's iteration order with a substring test, and the break
                // after the first match means at most one configured endpoint is checked per
                // response.
                if (!requestApi.contains(cfgEndpoint)) continue;
                CountDownLatch localCountDownLatch = new CountDownLatch(1);
                NetRoomManager.getInstance().checkNeedRefresh(requestApi, result, new TaggedDispatcher(19, requestApi, localCountDownLatch));
                // 设定5秒超时，避免长时间阻塞网络拦截
                try {
                    // The wait ends after five seconds even if the latch is never counted down, so
                    // a missing callback delays this response by at most that long; the boolean
                    // result is not used.
                    localCountDownLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.getMessage();
                    // Restoring the interrupt flag lets callers further up see that the thread was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
                break;
            }

            return response.newBuilder()
                    .body(responseBody)
                    .build();
        } catch (Exception e) {
            ToastUtil.show("当前网络异常，请稍后重试");
            throw e;
        }

    }

}
