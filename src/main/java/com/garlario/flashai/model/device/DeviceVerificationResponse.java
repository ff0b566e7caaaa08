/*
 * Gson reply to a device verification: a code, a message, a success flag, and data holding invalid
 * and renewal flags plus registration and expiry times.
 */
package com.garlario.flashai.model.device;

import com.google.gson.annotations.SerializedName;

public class DeviceVerificationResponse {
    
    @SerializedName("code")
    private int code;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("success")
    private boolean success;
    
    @SerializedName("data")
    private DeviceVerificationData data;

    public int getCode() {
        return code;
    }

    public DeviceVerificationData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when all three hold: success is true, data is present and isInvalid is false. For
     * example, success true with no data gives false, and so does success true with isInvalid
     * true.
     */
    public boolean isDeviceValid() {
        return success && data != null && !data.isInvalid();
    }

    /**
     * Reads only the success flag and ignores code, unlike the registration reply, which tests for
     * code 200.
     */
    public boolean isSuccessful() {
        return success;
    }
    
    public static class DeviceVerificationData {
        @SerializedName("isInvalid")
        private boolean isInvalid;
        
        @SerializedName("needsRenewal")
        private boolean needsRenewal;
        
        @SerializedName("registeredAt")
        private String registeredAt;
        
        @SerializedName("expiresAt")
        private String expiresAt;

        public String getExpiresAt() {
            return expiresAt;
        }

        public String getRegisteredAt() {
            return registeredAt;
        }

        public boolean isInvalid() {
            return isInvalid;
        }

        /**
         * Takes no part in isDeviceValid, so a device judged valid can still report that it needs
         * renewal.
         */
        public boolean isNeedsRenewal() {
            return needsRenewal;
        }
    }
}
