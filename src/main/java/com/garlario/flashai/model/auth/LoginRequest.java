/*
 * Immutable login request body built through Builder: the constructor is private, only getters are
 * exposed, and each SerializedName gives the JSON key for its field. Password and device
 * identifiers travel together in one object.
 */
package com.garlario.flashai.model.auth;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    /**
     * No field is required. build performs no checks, so a request may carry neither username nor
     * phone.
     */
    @SerializedName("username")
    private String username;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceFingerprint")
    private String deviceFingerprint;

    @SerializedName("androidId")
    private String androidId;

    /**
     * With Gson's default settings, fields left null are omitted from the JSON.
     */
    @SerializedName("imei")
    private String imei;

    @SerializedName("oaid")
    private String oaid;

    /**
     * The constructor always overwrites this initializer with the builder's loginType, so the
     * builder's own default is the one that takes effect.
     */
    @SerializedName("loginType")
    private String loginType = "PASSWORD";

    // Getters
    public String getUsername() { return username; }
    public String getPhone() { return phone; }
    public String getPassword() { return password; }
    public String getDeviceId() { return deviceId; }
    public String getDeviceFingerprint() { return deviceFingerprint; }
    public String getAndroidId() { return androidId; }
    public String getImei() { return imei; }
    public String getOaid() { return oaid; }
    public String getLoginType() { return loginType; }

    // Builder类
    public static class Builder {
        /**
         * Builder fields mirror the request fields one to one and start null, except loginType.
         */
        private String username;
        private String phone;
        private String password;
        private String deviceId;
        private String deviceFingerprint;
        private String androidId;
        private String imei;
        private String oaid;
        private String loginType = "PASSWORD";

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceFingerprint(String deviceFingerprint) {
            this.deviceFingerprint = deviceFingerprint;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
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

        /**
         * Passing null here replaces the PASSWORD default and leaves loginType null in the built
         * request.
         */
        public Builder setLoginType(String loginType) {
            this.loginType = loginType;
            return this;
        }

        /**
         * Each call creates a new request from the current builder values, so one builder can
         * produce several requests.
         */
        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }

    /**
     * Copies every builder field, so later changes to the builder do not affect a request already
     * built.
     */
    private LoginRequest(Builder builder) {
        this.username = builder.username;
        this.phone = builder.phone;
        this.password = builder.password;
        this.deviceId = builder.deviceId;
        this.deviceFingerprint = builder.deviceFingerprint;
        this.androidId = builder.androidId;
        this.imei = builder.imei;
        this.oaid = builder.oaid;
        this.loginType = builder.loginType;
    }
}
