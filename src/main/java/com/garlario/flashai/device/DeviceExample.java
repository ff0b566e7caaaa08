/*
 * Demonstrates the setup order: SecureNative is initialized with the Context and handed to
 * DeviceManager.getInstance, and then getDeviceUuid is asked for the id, which arrives through the
 * callback.
 */
package com.garlario.flashai.device;

import android.content.Context;

import com.garlario.flashai.security.SecureNative;

/**
 * DeviceManager使用示例
 * 展示如何使用DeviceManager进行设备管理
 * 
 * 注意：本类仅用于演示，仅在需要使用的时候，做参考。
 */

public class DeviceExample {

    
    /**
     * 初始化设备管理示例
     */
    public static void initializeDevice(Context context) {
        // 1. 初始化SecureNative
        SecureNative secureNative = SecureNative.getInstance();
        // Runs before DeviceManager is built, since the manager keeps this SecureNative for
        // fingerprints and signatures.
        secureNative.initialize(context);
        
        // 2. 初始化DeviceManager (在Application或Activity中)
        DeviceManager deviceManager = DeviceManager.getInstance(context, secureNative, true);
        
        // 3. 获取设备UUID或注册设备
        deviceManager.getDeviceUuid(new DeviceManager.DeviceRegistrationCallback() {
            @Override
            public void onSuccess(String deviceUuid) {
            }
            
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

}
