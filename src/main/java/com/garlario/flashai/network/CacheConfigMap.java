/*
 * Keeps one process-wide table that maps API path strings to a Boolean cache flag. The singleton's
 * constructor builds it once and sets every listed path to false. After that, addOrUpdateConfig
 * can change entries, and getValue and getKeys read the same shared HashMap.
 */
package com.garlario.flashai.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 缓存接口配置管理类
 * 控制哪些接口开启缓存，哪些不开启
 */
public class CacheConfigMap {

    /**
     * Volatile, so the double-checked read in getInstance sees a fully constructed instance from
     * any thread.
     */
    private static volatile CacheConfigMap INSTANCE;
    // 配置存储 - HashMap<String, Boolean>
    private final Map<String, Boolean> configMap;

    // 私有构造函数，防止外部实例化
    private CacheConfigMap() {
        configMap = new HashMap<>();
        initializeConfig();
    }

    /**
     * 获取单例实例
     */
    public static CacheConfigMap getInstance() {
        // The first check runs without the lock and skips locking once the instance exists; the
        // second check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (INSTANCE == null) {
            synchronized (CacheConfigMap.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheConfigMap();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化缓存配置
     * 在这里配置哪些接口需要缓存
     */
    private void initializeConfig() {
        // 读取应⽤数据
        configMap.put("api/common/getAppData", false);
        configMap.put("api/common/getStrategy", false);
        configMap.put("api/common/getSceneSize", false);
        //获取⻛格列表
        configMap.put("api/common/getStyleList", false);
        //获取BGM列表
        configMap.put("api/common/getBgmList", false);
        //获取配⾳列表
        configMap.put("api/common/getVoiceList", false);
        //获取镜头运动数据
        configMap.put("api/common/getLens", false);
        configMap.put("api/common/getTypePoints", false);
        //获取字体列表
        configMap.put("api/common/getFontList", false);
        //是否展示密码登陆
        configMap.put("api/common/isShowPasswordLogin", false);
        //获取推荐的内容
        configMap.put("api/common/getRecommendContent", false);
    }

    /**
     * 添加或更新接口缓存配置
     *
     * @param apiPath     接口路径
     * @param isCacheable 是否开启缓存
     */
    public void addOrUpdateConfig(String apiPath, Boolean isCacheable) {
        // A path not yet present adds an entry, and an existing path is overwritten, so the last
        // call wins.
        configMap.put(apiPath, isCacheable);
    }

    /**
     * 获取所有的Key
     */
    public Set<String> getKeys() {
        // Returns the map's live key view, so later addOrUpdateConfig calls show up in it, and
        // removing a key from it removes that entry.
        return configMap.keySet();
    }

    /**
     * 获取接口的缓存配置
     *
     * @param apiPath 接口路径
     * @return true表示开启缓存，false表示不开启缓存
     */
    public Boolean getValue(String apiPath) {
        // Yields null, not false, for a path that was never configured, so callers see three
        // possible outcomes: true, false or null.
        Boolean value = configMap.get(apiPath);
        return value;
    }

}
