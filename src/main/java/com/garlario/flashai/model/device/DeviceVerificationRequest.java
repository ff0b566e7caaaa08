/*
 * Immutable request body for checking an already registered device: it sends the server's device
 * uuid together with the fingerprint, the Android id, IMEI, OAID, a timestamp and a signature.
 * Values are set on the nested Builder. build() calls the public two-argument constructor with 0,
 * which forwards to the private constructor, and that one copies each value through the Builder's
 * static readers. Once built, the request offers only getters.
 */
package com.garlario.flashai.model.device;

import com.google.gson.annotations.SerializedName;

public class DeviceVerificationRequest {
    
    /**
     * Sent under the key deviceUuid, whereas the registration reply reads the id from the key
     * deviceId.
     */
    @SerializedName("deviceUuid")
    private String deviceUuid;
    
    @SerializedName("deviceFingerprint")
    private String deviceFingerprint;
    
    @SerializedName("androidId")
    private String androidId;
    
    @SerializedName("imei")
    private String imei;
    
    @SerializedName("oaid")
    private String oaid;
    
    @SerializedName("timestamp")
    private long timestamp;
    
    @SerializedName("signature")
    private String signature;

    /**
     * build() passes 0 here. The int plays no part in the copy, and the builder goes on to the
     * private constructor unchanged.
     */
    public DeviceVerificationRequest(Builder builder, int i) {
        this(builder);
    }

    /**
     * Reads each value through a static Builder getter, getting null for unset strings and 0 for
     * an unset timestamp.
     */
    private DeviceVerificationRequest(Builder builder) {
        this.deviceUuid = Builder.getDeviceUuid2(builder);
        this.deviceFingerprint = Builder.getDeviceFingerprint5(builder);
        this.androidId = Builder.getAndroidId5(builder);
        this.imei = Builder.getImei5(builder);
        this.oaid = Builder.getOaid5(builder);
        this.timestamp = Builder.getTimestamp3(builder);
        this.signature = Builder.getSignature3(builder);
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Chainable setters, each returning this. Their order does not matter, because the constructor
     * reads all seven values only when build() runs.
     */
    public static class Builder {
        private String deviceUuid;
        private String deviceFingerprint;
        private String androidId;
        private String imei;
        private String oaid;
        private long timestamp;
        private String signature;

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setDeviceFingerprint(String deviceFingerprint) {
            this.deviceFingerprint = deviceFingerprint;
            return this;
        }

        public Builder setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
            return this;
        }
        
        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }
        
        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Each call creates a fresh request from the builder's values at that moment.
         */
        public DeviceVerificationRequest build() {
            return new DeviceVerificationRequest(this, 0);
        }

        public static String getAndroidId5(Builder builder){
            return builder.androidId;
        }

        public static String getDeviceFingerprint5(Builder builder){
            return builder.deviceFingerprint;
        }

        public static String getDeviceUuid2(Builder builder){
            return builder.deviceUuid;
        }

        public static String getImei5(Builder builder){
            return builder.imei;
        }

        public static String getOaid5(Builder builder){
            return builder.oaid;
        }

        public static String getSignature3(Builder builder){
            return builder.signature;
        }

        /**
         * Returns 0 when setTimestamp was never called.
         */
        public static long getTimestamp3(Builder builder){
            return builder.timestamp;
        }
    }
}
