/*
 * Parses a login reply that may put accessToken, tokenType and user either at top level or nested
 * under data. The getters prefer the top-level value and fall back to DataWrapper. UserData
 * getters merge alternate field names, so callers get one view whichever shape the server sent.
 */
package com.garlario.flashai.model.auth;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("code")
    private int code;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("data")
    private DataWrapper data;
    
    @SerializedName("accessToken")
    private String accessToken;
    
    @SerializedName("tokenType")
    private String tokenType;
    
    @SerializedName("user")
    private UserData user;
    
    @SerializedName("success")
    private boolean success;
    
    // 获取访问令牌（优先使用直接字段，如果为null则使用data中的）
    public String getAccessToken() {
        // Example: for JSON {"data":{"accessToken":"t"}} the top-level field is null, so this
        // returns "t". When both are present the top-level one wins; when neither is, the result
        // is null.
        return accessToken != null ? accessToken : (data != null ? data.getAccessToken() : null);
    }
    
    // 获取令牌类型（优先使用直接字段，如果为null则使用data中的）
    public String getTokenType() {
        return tokenType != null ? tokenType : (data != null ? data.getTokenType() : null);
    }
    
    // 获取用户数据（优先使用直接字段，如果为null则使用data中的）
    public UserData getUserData() {
        return user != null ? user : (data != null ? data.getUser() : null);
    }
    
    public int getCode() { return code; }
    public String getMessage() { return message; }
    /**
     * Despite its name, this returns the merged UserData, not the raw data wrapper.
     */
    public UserData getData() { return getUserData(); }
    /**
     * Success needs code 200 with a message equal to success in any case, or a true success flag.
     * For example, code 200 with message OK and no flag gives false, while a true flag passes
     * whatever the code.
     */
    public boolean isSuccessful() { return (code == 200 && "success".equalsIgnoreCase(message)) || success; }
    
    // 用于处理API返回的data字段
    public static class DataWrapper {
        /**
         * Nested form of the three top-level values that the outer getters fall back to.
         */
        @SerializedName("accessToken")
        private String accessToken;
        
        @SerializedName("tokenType")
        private String tokenType;
        
        @SerializedName("user")
        private UserData user;
        
        // Getters
        public String getAccessToken() { return accessToken; }
        public String getTokenType() { return tokenType; }
        public UserData getUser() { return user; }
    }
    
    // 用户数据模型
    public static class UserData {
        @SerializedName("id")
        private int id;
        
        @SerializedName("uuid")
        private String uuid;
        
        @SerializedName("userId")
        private String userId;
        
        @SerializedName("username")
        private String username;
        
        @SerializedName("phone")
        private String phone;
        
        @SerializedName("email")
        private String email;
        
        @SerializedName("avatar")
        private String avatar;
        
        @SerializedName("avatarUrl")
        private String avatarUrl;
        
        @SerializedName("status")
        private int status;
        
        @SerializedName("isSuperuser")
        private boolean isSuperuser;
        
        @SerializedName("lastLoginTime")
        private String lastLoginTime;
        
        @SerializedName("lastLoginAt")
        private String lastLoginAt;
        
        @SerializedName("joinTime")
        private String joinTime;
        
        @SerializedName("refreshToken")
        private String refreshToken;
        
        @SerializedName("tokenExpiresAt")
        private String tokenExpiresAt;
        
        @SerializedName("token")
        private String token;
        
        @SerializedName("wechatBound")
        private boolean wechatBound;
        
        @SerializedName("wechatOpenId")
        private String wechatOpenId;
        
        // Getters
        public String getUserId() { 
            // Order is userId, then id when positive, then uuid. An id of 42 with no userId gives
            // "42", while an absent id parses as 0 and falls through to uuid, which may be null.
            return userId != null ? userId : (id > 0 ? String.valueOf(id) : uuid);
        }
        
        public String getUsername() { return username; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        /**
         * Each of these two getters prefers the first named field and uses the alternate key only
         * when that field is null.
         */
        public String getAvatarUrl() { return avatarUrl != null ? avatarUrl : avatar; }
        public String getLastLoginAt() { return lastLoginAt != null ? lastLoginAt : lastLoginTime; }
        /**
         * True when the flag is set or any open id is present, even if the flag is false.
         */
        public boolean isWechatBound() { return wechatBound || wechatOpenId != null; }
        public String getToken() { return token; }
        public String getRefreshToken() { return refreshToken; }
        public String getTokenExpiresAt() { return tokenExpiresAt; }
        public int getStatus() { return status; }
        public boolean isSuperuser() { return isSuperuser; }
    }
}
