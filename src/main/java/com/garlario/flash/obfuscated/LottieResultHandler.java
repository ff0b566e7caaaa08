package com.garlario.flash.obfuscated;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class serves both listeners, chosen by mode. The cacheKey and done flag are passed through
 * unchanged to the factory call.
 */
public final class LottieResultHandler implements LottieListener {
    public final String cacheKey;
    public final AtomicBoolean done;
    public final int mode;

    /**
     * @param cacheKey 缓存键
     * @param done 表示任务是否完成的原子布尔值
     * @param mode 0 处理成功结果，其他值处理失败结果
     */
    public LottieResultHandler( String cacheKey,  AtomicBoolean done, int mode) {
        this.mode = mode;
        this.cacheKey = cacheKey;
        this.done = done;
    }

    /**
     * 当结果可用时被调用.
     * @param result 结果
     */
    @Override
    public final void onResult(Object result) {
        // Mode 0 expects a LottieComposition and every other mode a Throwable. A mismatched result
        // type throws ClassCastException.
        switch (mode) {
            case 0:
                LottieComposition composition = (LottieComposition) result;
                LottieCompositionFactory.f(cacheKey, done, composition);
                return;
            default:
                Throwable throwable = (Throwable) result;
                LottieCompositionFactory.h(cacheKey, done, throwable);
                return;
        }
    }
}
