/*
 * Compares and reads per-key cached data held in the shared cacheDao. The async methods wrap the
 * work in a deferred Single, run it on the RxJava io scheduler and deliver results to caller
 * callbacks on the Android main thread. checkAndCacheNeedRefresh does the compare-and-store step
 * synchronously.
 */
package com.garlario.flashai.manager.netroom;

import com.garlario.flash.obfuscated.FetchResultConsumer;
import com.garlario.flash.obfuscated.LottieOrNetRoomCallable;
import com.garlario.flash.obfuscated.ResultConsumer;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.utils.JsonParseUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetRoomManager {
    private final static String TAG = "NetRoomManager";
    /**
     * volatile means a thread that sees a non-null INSTANCE also sees it fully constructed, which
     * the unlocked first check in getInstance relies on.
     */
    private volatile static NetRoomManager INSTANCE;

    private Single<Boolean> checkNeedRefreshAsync(String url, String newData) {
        // Nothing runs until subscription, so the callable executes on whatever thread subscribeOn
        // picks.
        return Single.fromCallable(new LottieOrNetRoomCallable(url, newData, 1));
    }

    private Single<String> fetchLocalDataAsync(String url) {
        return Single.fromCallable(() -> {
            NetCacheEntity cache = FlashDreamApplication.cacheDao.getByKey(url);
            // A missing row yields an empty string, so callers cannot tell it from stored empty
            // data. A null data value instead becomes an error, since a Single cannot emit null.
            if (cache == null) {
                return "";
            }
            return cache.getData();
        });
    }

    public static NetRoomManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NetRoomManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetRoomManager();
                }
            }
        }
        return INSTANCE;
    }

    public void checkNeedRefresh(String key, String newData, ResultCallback callback) {
        checkNeedRefreshAsync(key, newData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer(callback, 0),
                        // 出错时按需要刷新处理
                        new ResultConsumer(callback, 1)
                );
    }

    public void fetchLocalData(String key, FetchCallback callback) {
        fetchLocalDataAsync(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FetchResultConsumer(callback, 0),
                        // 出错时返回空字符串
                        new FetchResultConsumer(callback, 1)
                );
    }

    public static void handleRefreshResult(ResultCallback callback, Boolean needRefresh) {
        callback.isNeedRefresh(needRefresh);
    }

    public static void handleRefreshError(ResultCallback callback, Throwable throwable) {
        callback.isNeedRefresh(true);
    }

    public static void handleFetchResult(FetchCallback callback, String data) {
        callback.dataBack(data);
    }

    public static void handleFetchError(FetchCallback callback, Throwable throwable) {
        callback.dataBack("");
    }

    public interface ResultCallback {
        void isNeedRefresh(boolean isNeedRefresh);
    }

    public interface FetchCallback {
        void dataBack(String dataFromNet);
    }

    /**
     * Runs on the caller's thread, and newData must be non-null because equals is called on it.
     * Example: with "a" stored, new data "b" is stored with the current time in milliseconds and
     * true is returned; new data "a" writes nothing and returns false.
     */
    public static Boolean checkAndCacheNeedRefresh(String key, String newData) {
        NetCacheEntity cache = FlashDreamApplication.cacheDao.getByKey(key);
        JsonParseUtil.toJSONString(cache);

        if (cache == null || !newData.equals(cache.getData())) {
            FlashDreamApplication.cacheDao.insertOrUpdate(new NetCacheEntity(key, newData, System.currentTimeMillis()));
            return true;
        }
        return false;
    }
}
