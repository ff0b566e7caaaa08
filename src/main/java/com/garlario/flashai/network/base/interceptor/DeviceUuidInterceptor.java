/*
 * Adds the device UUID to outgoing requests in the X-Device-UUID header, except for requests whose
 * URL contains "device/", which pass through untouched. The UUID comes from DevicePreferences
 * first. If that is empty, it falls back to a synchronous DeviceManager lookup using the
 * preferences' Context. If both give nothing, the request is sent without the header rather than
 * failing.
 */
package com.garlario.flashai.network.base.interceptor;

import android.content.Context;

import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.device.DevicePreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备UUID拦截器 - 自动为所有API请求添加设备UUID到请求头
 * 
 * 使用方式：
 * <pre>
 * builder.addInterceptor(new DeviceUuidInterceptor(devicePreferences));
 * </pre>
 */
public class DeviceUuidInterceptor implements Interceptor {

    private static final String TAG = "DeviceUuidInterceptor";

    
    /** 自定义请求头名称 */
    public static final String HEADER_DEVICE_UUID = "X-Device-UUID";

    /** 设备API路径，不需要添加设备标识 */
    private static final String DEVICE_API_PATH = "device/";

    private final DevicePreferences devicePreferences;
    
    public DeviceUuidInterceptor(DevicePreferences devicePreferences) {
        this.devicePreferences = devicePreferences;
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = originalRequest.url().toString();

        // This is a plain substring test on the full URL string, so "device/" anywhere, even in a
        // query parameter, skips the header; for example, a URL ending in api/device/register is
        // passed straight through.
        if (url.contains(DEVICE_API_PATH)) {
            return chain.proceed(originalRequest);
        }

        // 获取设备UUID
        String deviceUuid = devicePreferences.getDeviceUuid();
        // 如果内存中没有，尝试同步获取
        if (deviceUuid == null || deviceUuid.isEmpty()) {
            // Any exception from the fallback lookup is swallowed so it never blocks the request;
            // the UUID is then treated as missing.
            try {
                Context context = devicePreferences.getContext();
                if (context != null) {
                    DeviceManager manager = DeviceManager.getInstance(context);
                    deviceUuid = manager.getDeviceUuidSync();
                }
            } catch (Exception ignored) {
                // 忽略异常
            }
        }
        
        // 如果UUID仍然为空，直接提交原始请求
        if (deviceUuid == null || deviceUuid.isEmpty()) {
            return chain.proceed(originalRequest);
        }
        
        // 在请求头中添加设备UUID
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header(HEADER_DEVICE_UUID, deviceUuid);
        
        Request newRequest = requestBuilder.build();
        
        return chain.proceed(newRequest);
    }
}
