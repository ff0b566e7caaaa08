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
                taskDone(cacheKey, done);
                return;
            default:
                Throwable throwable = (Throwable) result;
                taskDone(cacheKey, done);
                return;
        }
    }

    /** The factory's step when a cached task ends either way: the task leaves the factory's private
     * task cache, done is set, and an emptied cache tells its idle listeners. */
    private static void taskDone(String cacheKey, AtomicBoolean done) {
        try {
            java.lang.reflect.Field field = LottieCompositionFactory.class.getDeclaredField("taskCache");
            field.setAccessible(true);
            java.util.Map<?, ?> taskCache = (java.util.Map<?, ?>) field.get(null);
            taskCache.remove(cacheKey);
            done.set(true);
            if (taskCache.isEmpty()) {
                java.lang.reflect.Method notify = LottieCompositionFactory.class.getDeclaredMethod("notifyTaskCacheIdleListeners", boolean.class);
                notify.setAccessible(true);
                notify.invoke(null, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
