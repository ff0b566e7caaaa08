/*
 * Holds the app's dynamic configuration as one in-memory JSONObject. It is filled at init from a
 * JSON file in app storage, or failing that from the bundled raw resource, and is replaced by
 * updateFromServer. Readers fetch named top-level sections, memoized in sectionCache, or walk a
 * dotted path. Every replacement of cachedJson clears sectionCache under the instance lock, so
 * memoized sections never belong to older data. Loads and file writes run on one background thread
 * and callbacks are posted to the main thread. init must run first, because the load, save, clear
 * and update paths dereference applicationContext.
 */
package com.garlario.flashai.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garlario.flashai.R;
import com.garlario.flashai.network.api.AppDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.utils.JsonParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用数据管理器
 * 负责加载和管理应用的动态数据
 */
public class AppDataManager {

    private static final String TAG = "AppDataManager";
    private static final String CACHE_FILE_NAME = "app_data_cache.json";

    // 更新回调接口
    public interface UpdateCallback {
        void onSuccess();

        void onError(String error);
    }

    // 单例实例
    private static AppDataManager instance;
    // Application Context
    private Context applicationContext;
    //  数据缓存
    private volatile JSONObject cachedJson;
    // 分区数据缓存
    private final Map<String, JSONObject> sectionCache = new HashMap<>();
    // 后台线程执行器
    private final Executor executor = Executors.newSingleThreadExecutor();
    // 用于在主线程回调
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 从服务器获取应用数据
    private AppDataApi appDataApi;

    // 私有构造函数，确保单例模式
    private AppDataManager() {
    }

    /**
     * 获取单例实例
     *
     * @return AppDataManager实例
     */
    public static synchronized AppDataManager getInstance() {
        // Lazy creation inside the synchronized method ensures a single instance even when several
        // threads call it.
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    // 异步加载数据，先尝试从缓存加载，如果缓存不存在则使用默认数据；仅在出错时回调
    public void loadDataAsync(final UpdateCallback callback) {
        // The single-thread executor runs loads and queued file saves in submission order, so a
        // save never overlaps a load.
        executor.execute(() -> {
            try {
                // 首先尝试从文件缓存加载
                if (loadFromFileCache()) {
                    return;
                }
                // 缓存不存在，从raw资源加载默认数据
                loadFromRawResource();

            } catch (Exception e) {
                // Both loaders catch their own read and parse failures, so only exceptions raised
                // outside their try blocks reach this handler, for example when applicationContext
                // has not been set.
                if (callback != null) {
                    mainHandler.post(() -> reportLoadError(callback, e));
                }
            }
        });
    }

    // 从文件缓存加载数据
    private boolean loadFromFileCache() {
        File cacheFile = new File(applicationContext.getFilesDir(), CACHE_FILE_NAME);
        // A missing file, or one that fails to read or parse, returns false. loadDataAsync then
        // falls back to the raw resource, which overwrites the bad file.
        if (!cacheFile.exists()) {
            return false;
        }
        try (FileInputStream fis = new FileInputStream(cacheFile);
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(fis, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators. JSON allows no raw line breaks inside
                // strings, so only whitespace between tokens is lost.
                sb.append(line);
            }
            JSONObject parsed = new JSONObject(sb.toString());
            synchronized (this) {
                cachedJson = parsed;
                // 清空区域缓存，因为JSON数据已更新
                sectionCache.clear();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 从raw资源加载默认数据
    private void loadFromRawResource() {
        try (InputStream is = applicationContext.getResources()
                .openRawResource(R.raw.app_data);
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            JSONObject parsed = new JSONObject(sb.toString());
            // The object is swapped under the lock so getSection never returns a section memoized
            // from the previous object.
            synchronized (this) {
                cachedJson = parsed;
                // 清空区域缓存，因为JSON数据已更新
                sectionCache.clear();
            }
            // 保存到文件缓存，以便下次快速加载
            saveToFileCache(cachedJson);
        } catch (Exception e) {
            // 加载默认数据失败，不进行额外处理
        }
    }

    // 上报加载错误
    public static void reportLoadError(UpdateCallback callback, Exception e) {
        // This runs on the main thread through mainHandler and prefixes the exception text. A null
        // exception message appears as the word null.
        callback.onError("加载数据失败: " + e.getMessage());
    }

    // 保存JSON到文件缓存
    private void saveToFileCache(JSONObject json) {
        File cacheFile = new File(applicationContext.getFilesDir(), CACHE_FILE_NAME);
        try (FileOutputStream fos = new FileOutputStream(cacheFile);
             OutputStreamWriter writer = new OutputStreamWriter(
                     fos, StandardCharsets.UTF_8)) {
            // The stream truncates the file when it opens, so a failed write can leave a partial
            // file. The next loadFromFileCache then fails to parse it and falls back to the raw
            // resource.
            writer.write(json.toString());
            writer.flush();
        } catch (Exception e) {
            // 无法保存到文件
        }
    }

    // 清除缓存数据
    public synchronized void clearCache() {
        // 清除内存缓存
        cachedJson = null;
        sectionCache.clear();

        // 清除文件缓存
        File cacheFile = new File(applicationContext.getFilesDir(), CACHE_FILE_NAME);
        if (cacheFile.exists()) {
            // Only the in-memory object and the file are dropped, and nothing reloads. Section
            // getters return null until a later load or update, and the next load starts from the
            // raw resource.
            cacheFile.delete();
        }
    }

    // 从缓存中获取对应区域的JSON数据
    private synchronized JSONObject getSection(String key) {
        // 如果缓存为空直接返回null
        if (cachedJson == null) {
            return null;
        }
        // 如果在区域缓存中找到，则返回区域缓存
        if (sectionCache.containsKey(key)) {
            // Only sections that are found are memoized. A missing key or a non-object value
            // returns null and is looked up again on each call.
            return sectionCache.get(key);
        }
        // 从缓存中获取区域数据
        JSONObject section = cachedJson.optJSONObject(key);
        if (section != null) {
            sectionCache.put(key, section);
        }
        return section;
    }

    // 获取内容区域数据
    public JSONObject getContentData() {
        return getSection("content");
    }

    // 获取首页区域数据
    public JSONObject getHomeData() {
        return getSection("home");
    }

    // 获取灵感区域数据
    public JSONObject getInspirationData() {
        return getSection("inspiration");
    }

    // 根据路径获取JSON对象
    public JSONObject getJsonByPath(String path) {
        // 检查缓存是否存在或路径是否为空，如果不存在或路径为空则返回null
        if (cachedJson == null || path == null || path.isEmpty()) {
            return null;
        }
        try {
            // Each segment except the last must name a nested object; for "home.banner" the walk
            // enters home and returns its banner object. A leaf that is an array or a scalar
            // yields null. This method reads cachedJson directly and bypasses sectionCache.
            String[] parts = path.split("\\.");
            JSONObject current = cachedJson;
            for (int i = 0; i < parts.length - 1; i++) {
                current = current.optJSONObject(parts[i]);
                if (current == null) return null;
            }
            return current.optJSONObject(parts[parts.length - 1]);
        } catch (Exception e) {
            return null;
        }
    }

    // 获取VIP数据
    public JSONObject getVipData() {
        return getSection("vip");
    }

    // 初始化AppDataManager实例
    public void init(Context context) {
        // Only the first context is kept and triggers a load; later calls do nothing.
        if (applicationContext == null) {
            applicationContext = context;
            loadDataAsync(null);
        }
    }

    /**
     * 从服务器更新应用数据
     *
     * @param secureNative 加密本地实例
     * @param callback     回调接口
     */
    public void updateFromServer(SecureNative secureNative, final UpdateCallback callback) {
        // 使用NetworkManager创建API服务
        appDataApi = NetworkManager.getInstance(applicationContext, secureNative).createService(AppDataApi.class);

        // 异步请求服务器数据
        appDataApi.getAppData().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // JsonParseUtil turns the deserialized body back into JSON text. A body that is
                // not a JSON object makes the JSONObject constructor throw, which is reported as a
                // parse error.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // 将响应体转换为JSONObject
                        JSONObject jsonData = new JSONObject(
                                JsonParseUtil.toJSONString(
                                        response.body()
                                )
                        );
                        // 更新缓存
                        synchronized (AppDataManager.this) {
                            cachedJson = jsonData;
                            // The cache and section map are replaced before onSuccess is
                            // posted, so the callback sees the new data; the file write is queued.
                            sectionCache.clear();
                        }
                        // 保存到文件缓存
                        executor.execute(() -> saveToFileCache(jsonData));
                        // 回调成功
                        if (callback != null) {
                            mainHandler.post(callback::onSuccess);
                        }
                    } catch (JSONException e) {
                        if (callback != null) {
                            mainHandler.post(new CallbackDispatcher(callback, e, 1));
                        }
                    }
                } else {
                    if (callback != null) {
                        // A non-2xx status and an empty body both end up here without touching the
                        // cache.
                        mainHandler.post(new CallbackDispatcher(callback, response, 2));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (callback != null) {
                    // Transport failures leave the cached data as it was.
                    mainHandler.post(new CallbackDispatcher(callback, t, 0));
                }
            }
        });
    }

    static void reportServerError(UpdateCallback callback, Response<?> response) {
        // Formats the HTTP status into the message, so a 503 response gives text ending in 503.
        callback.onError("服务器响应错误: " + response.code());
    }

    static void reportParseError(UpdateCallback callback, JSONException e) {
        callback.onError("解析服务器数据失败: " + e.getMessage());
    }

    static void reportNetworkError(UpdateCallback callback, Throwable t) {
        callback.onError("网络请求失败: " + t.getMessage());
    }
}
