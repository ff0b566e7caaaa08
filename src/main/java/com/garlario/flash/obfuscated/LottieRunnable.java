/*
 * Mode 0 runs the drawable's private progress-update runnable, fetched by reflection. Any other
 * mode invalidates the drawable so it is redrawn.
 */
package com.garlario.flash.obfuscated;

import com.airbnb.lottie.LottieDrawable;

/**
 * 按模式调用 LottieDrawable 的内部方法的 Runnable。
 */
public final class LottieRunnable implements Runnable {
    public final int mode; // 运行时的模式标识
    public final LottieDrawable drawable; // 要操作的LottieDrawable对象

    public LottieRunnable(LottieDrawable drawable, int i) {
        this.mode = i;
        this.drawable = drawable;
    }

    /**
     * 根据预设的模式执行对应操作。
     */
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The drawable's own progress update (a private runnable of the library).
                try {
                    // The field is looked up by name on every run; if the library has no field by
                    // that name, the exception is rethrown as an unchecked IllegalStateException.
                    java.lang.reflect.Field field = LottieDrawable.class.getDeclaredField("updateProgressRunnable");
                    field.setAccessible(true);
                    ((Runnable) field.get(drawable)).run();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                drawable.invalidateSelf();
        }
    }
}
