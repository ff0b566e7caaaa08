/*
 * Gson reply to a device registration: a status code, a message, and nested data holding the
 * server-assigned device id with its registration and expiry times.
 */
package com.garlario.flashai.model.device;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationResponse {
    
    @SerializedName("code")
    private int code;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("data")
    private DeviceData data;

    public int getCode() {
        return code;
    }

    public DeviceData getData() {
        return data;
    }
    
    /**
     * Shortcut that returns null instead of throwing when the data object is missing, as it may be
     * on an error reply.
     */
    public String getDeviceUuid() {
        return data != null ? data.getDeviceUuid() : null;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Success means exactly code 200. Any other value, including 0 when the code key is missing,
     * counts as failure.
     */
    public boolean isSuccessful() {
        return code == 200;
    }
    
    public static class DeviceData {
        /**
         * The JSON key deviceId is read into the field deviceUuid, so the wire name and the Java
         * name differ here.
         */
        @SerializedName("deviceId")
        private String deviceUuid;  // 服务端返回的设备ID
        
        @SerializedName("registeredAt")
        private String registeredAt;
        
        @SerializedName("expiresAt")
        private String expiresAt;

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public String getExpiresAt() {
            return expiresAt;
        }

        public String getRegisteredAt() {
            return registeredAt;
        }
    }
}
