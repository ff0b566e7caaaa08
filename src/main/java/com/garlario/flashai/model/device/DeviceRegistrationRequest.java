/*
 * Immutable request body for registering a device, with hardware and OS details, several device
 * identifiers, a timestamp, a signature, the package name, the app pack id and a user agent.
 * Values are set step by step on the nested Builder. build() then hands the builder to the
 * constructor, which copies every field once, and the request exposes only getters afterwards. The
 * Builder's static getXxx methods read a builder's private fields directly, without building a
 * request.
 */
package com.garlario.flashai.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 设备注册请求体
 */
public class DeviceRegistrationRequest {

    /**
     * Each SerializedName here names the same key as its field, so the JSON key stays fixed even
     * if the Java field is renamed.
     */
    @SerializedName("deviceFingerprint")
    private String deviceFingerprint;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("deviceManufacturer")
    private String deviceManufacturer;

    @SerializedName("androidId")
    private String androidId;

    /**
     * Like the other identifier strings, this stays null when its setter is never called, and the
     * request does not reject that.
     */
    @SerializedName("imei")
    private String imei;

    @SerializedName("oaid")
    private String oaid;

    /**
     * A primitive, so it is 0 when setTimestamp was never called on the builder, and it is still
     * written out as 0.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Stored exactly as the builder received it, because no signing or checking happens in this
     * class.
     */
    @SerializedName("signature")
    private String signature;

    /**
     * These three fields carry no SerializedName, so Gson uses the Java field name as the key,
     * including the uppercase UA. Renaming one of them changes the JSON that is sent.
     */
    private String appPackId;

    private String packageName;

    private String UA;//user agent

    /**
     * Copies the builder's current values. Because the request has no setters and the copied
     * values are Strings and a long, later changes to the builder do not reach this instance.
     */
    public DeviceRegistrationRequest(Builder builder) {
        deviceFingerprint = builder.deviceFingerprint;
        appVersion = builder.appVersion;
        osVersion = builder.osVersion;
        deviceModel = builder.deviceModel;
        deviceManufacturer = builder.deviceManufacturer;
        androidId = builder.androidId;
        imei = builder.imei;
        oaid = builder.oaid;
        timestamp = builder.timestamp;
        signature = builder.signature;
        appPackId = builder.appPackId;
        packageName = builder.packageName;
        UA = builder.UA;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppPackId() {
        return appPackId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUA() {
        return UA;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls chain in any
     * order, as in new Builder().setAppVersion(v).setTimestamp(t).build(). Unset strings stay null
     * and timestamp stays 0.
     */
    public static class Builder {

        private String deviceFingerprint;
        private String appVersion;
        private String osVersion;
        private String deviceModel;
        private String deviceManufacturer;
        private String androidId;
        private String imei;
        private String oaid;
        private long timestamp;
        private String signature;
        private String appPackId;
        private String UA;
        private String packageName;

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setAppPackId(String appPackId) {
            this.appPackId = appPackId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setDeviceFingerprint(String deviceFingerprint) {
            this.deviceFingerprint = deviceFingerprint;
            return this;
        }

        public Builder setDeviceManufacturer(String deviceManufacturer) {
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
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

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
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

        public Builder setUA(String UA) {
            this.UA = UA;
            return this;
        }

        /**
         * Each call creates a new request from the builder's values at that moment, so building,
         * calling a setter and building again gives two requests that differ in that field.
         */
        public DeviceRegistrationRequest build() {
            return new DeviceRegistrationRequest(this);
        }

        /**
         * Static readers for the builder's private fields: each returns the raw value, or null if
         * the matching setter was never called.
         */
        public static String getAndroidId4(Builder builder){
            return builder.androidId;
        }

        public static String getAppPackId2(Builder builder){
            return builder.appPackId;
        }

        public static String getAppVersion2(Builder builder){
            return builder.appVersion;
        }

        public static String getDeviceFingerprint4(Builder builder){
            return builder.deviceFingerprint;
        }

        public static String getDeviceManufacturer2(Builder builder){
            return builder.deviceManufacturer;
        }

        public static String getDeviceModel2(Builder builder){
            return builder.deviceModel;
        }

        public static String getImei4(Builder builder){
            return builder.imei;
        }

        public static String getOaid4(Builder builder){
            return builder.oaid;
        }

        public static String getOsVersion2(Builder builder){
            return builder.osVersion;
        }

        public static String getPackageName2(Builder builder){
            return builder.packageName;
        }

        public static String getSignature2(Builder builder){
            return builder.signature;
        }

        /**
         * Returns 0 for a builder whose timestamp was never set.
         */
        public static long getTimestamp2(Builder builder){
            return builder.timestamp;
        }

        public static String getUA2(Builder builder){
            return builder.UA;
        }
    }
}
