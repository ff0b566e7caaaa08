/*
 * Single shared holder for one GenerateCallback: a caller sets or clears it, and
 * dispatchGenerateEvent hands Image2VideoParams to whichever listener is set at that moment, or
 * drops the event when none is.
 */
package com.garlario.flashai.callback;

import com.garlario.flash.obfuscated.GenerateCallback;
import com.garlario.flashai.model.video.Image2VideoParams;

/**
 * 生成视频功能的回调管理类，用于在生成视频功能的各个阶段接收通知
 */
public class Image2VideoCallbackManager {
    private static final String TAG = "I2VCallbackManager";
    
    /**
     * 生成视频事件回调监听器
     */
    private GenerateCallback listener;
    
    // 单例模式
    private static Image2VideoCallbackManager instance;
    
    private Image2VideoCallbackManager() {
        // 私有构造函数
    }
    
    /**
     * 获取单例实例
     * @return Image2VideoCallbackManager实例
     */
    public static synchronized Image2VideoCallbackManager getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new Image2VideoCallbackManager();
        }
        return instance;
    }
    
    /**
     * 设置生成视频回调监听器
     * @param listener 要设置的监听器，为null时取消监听
     */
    public void setOnGenerateListener(GenerateCallback listener) {
        this.listener = listener;
        
    }
    
    /**
     * 获取当前设置的生成视频回调监听器
     * @return 当前的监听器，未设置时为null
     */
    public GenerateCallback getOnGenerateListener() {
        return listener;
    }
    
    /**
     * 将Image2VideoParams事件分发到回调监听器
     *
     */
    public void dispatchGenerateEvent(Image2VideoParams params) {
        // params must not be null: getDescription is called before the listener check, so null
        // throws even when no listener is set.
        params.getDescription();

            if (listener != null) {
                listener.onGenerate(params);
            }

    }
    
    /**
     * 清除监听器引用，防止内存泄漏
     */
    public void clearOnGenerateListener() {
        listener = null;

    }
}
