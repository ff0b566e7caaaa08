package com.garlario.flash.obfuscated;

import android.location.GnssMeasurementsEvent;

/**
 * GnssMeasurementsEvent exists only from API level 24, so these helpers must be reached only on
 * such devices.
 */
public abstract class GnssCallbacks {
    
    /**
     * 获取回调类类型
     * @return 回调类的Class对象
     */
    public static Class<?> callbackClass() {
        return GnssMeasurementsEvent.Callback.class;
    }

    /**
     * 将对象转换为回调类实例
     * @param callback 需要转换的对象.
     * @return 转换后的回调类实例
     */
    public static GnssMeasurementsEvent.Callback asCallback(Object callback) {
        // Throws ClassCastException for any other object type. null passes through unchanged.
        return (GnssMeasurementsEvent.Callback) callback;
    }

    /**
     * 分发GNSS状态变更事件到回调实例.
     * @param callback 回调实例
     * @param status 状态值
     */
    public static void dispatchStatus(GnssMeasurementsEvent.Callback callback, int status) {
        callback.onStatusChanged(status);
    }

    /**
     * 分发GNSS测量事件到回调实例
     * @param callback 回调实例
     * @param measurementsEvent GNSS测量事件对象
     */
    public static void dispatchMeasurements(GnssMeasurementsEvent.Callback callback,
            GnssMeasurementsEvent measurementsEvent) {
        callback.onGnssMeasurementsReceived(measurementsEvent);
    }
}
