/*
 * Request body for the WECHAT login type, carrying an authorization code, device identifiers and
 * app credentials under the JSON keys given by SerializedName. It can be filled through the public
 * no-arg constructor and setters or built through Builder. The two paths differ in which fields
 * can be set.
 */
package com.garlario.flashai.model.auth;

import com.google.gson.annotations.SerializedName;

public class WeChatLoginRequest {
    @SerializedName("code")
    private String code;
    
    @SerializedName("deviceId")
    private String deviceId;
    
    @SerializedName("deviceFingerprint")
    private String deviceFingerprint;
    
    @SerializedName("androidId")
    private String androidId;
    
    @SerializedName("imei")
    private String imei;
    
    @SerializedName("oaid")
    private String oaid;
    
    @SerializedName("appId")
    private String appId;
    
    /**
     * appId, appSecret, grantType and loginType have no setters. On the constructor-and-setter
     * path they therefore stay null, null, authorization_code and WECHAT.
     */
    @SerializedName("appSecret")
    private String appSecret;
    
    @SerializedName("grantType")
    private String grantType = "authorization_code";
    
    @SerializedName("loginType")
    private String loginType = "WECHAT";
    
    /**
     * Leaves every field at its initializer: null except grantType and loginType.
     */
    public WeChatLoginRequest() {
    }
    
    // Getters
    public String getCode() {
        return code;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }
    
    public String getAndroidId() {
        return androidId;
    }
    
    public String getImei() {
        return imei;
    }
    
    public String getOaid() {
        return oaid;
    }
    
    public String getAppId() {
        return appId;
    }
    
    public String getAppSecret() {
        return appSecret;
    }
    
    public String getGrantType() {
        return grantType;
    }
    
    public String getLoginType() {
        return loginType;
    }
    
    // Setters
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }
    
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
    
    public void setImei(String imei) {
        this.imei = imei;
    }
    
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
    
    // Builder模式
    public static class Builder {
        /**
         * Builder fields start out as on the request itself: null except the two defaults.
         */
        private String code;
        private String deviceId;
        private String deviceFingerprint;
        private String androidId;
        private String imei;
        private String oaid;
        private String appId;
        private String appSecret;
        private String grantType = "authorization_code";
        private String loginType = "WECHAT";
        
        /**
         * Every Builder setter returns this, so calls chain and the last value given for a field
         * wins.
         */
        public Builder setCode(String code) {
            this.code = code;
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
        
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
        
        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }
        
        /**
         * Passing null replaces the authorization_code default. The built request then carries
         * null, which Gson's default settings leave out of the JSON.
         */
        public Builder setGrantType(String grantType) {
            this.grantType = grantType;
            return this;
        }
        
        public Builder setLoginType(String loginType) {
            this.loginType = loginType;
            return this;
        }
        
        /**
         * Builds a new request from the current values each time, and the builder stays usable.
         */
        public WeChatLoginRequest build() {
            return new WeChatLoginRequest(this);
        }
    }
    
    /**
     * Copies all ten builder fields, so on this path the builder's defaults, not the field
     * initializers, decide grantType and loginType.
     */
    private WeChatLoginRequest(Builder builder) {
        this.code = builder.code;
        this.deviceId = builder.deviceId;
        this.deviceFingerprint = builder.deviceFingerprint;
        this.androidId = builder.androidId;
        this.imei = builder.imei;
        this.oaid = builder.oaid;
        this.appId = builder.appId;
        this.appSecret = builder.appSecret;
        this.grantType = builder.grantType;
        this.loginType = builder.loginType;
    }
}
