/*
 * Parses a registration reply made of code, message and a user record, with a success check based
 * on the code alone.
 */
package com.garlario.flashai.model.auth;

import com.google.gson.annotations.SerializedName;

public class UserRegistrationResponse {
    @SerializedName("code")
    private int code;
    
    @SerializedName("message")
    private String message;
    
    @SerializedName("data")
    private UserData data;
    
    // Getters
    public int getCode() { return code; }
    public String getMessage() { return message; }
    /**
     * Null when the reply has no data object.
     */
    public UserData getData() { return data; }
    
    // 用户数据模型
    public static class UserData {
        /**
         * Held as a long here, while the login reply's id field is an int.
         */
        @SerializedName("id")
        private long id;
        
        @SerializedName("uuid")
        private String uuid;
        
        @SerializedName("username")
        private String username;
        
        @SerializedName("phone")
        private String phone;
        
        @SerializedName("email")
        private String email;
        
        @SerializedName("avatar")
        private String avatar;
        
        /**
         * status and isSuperuser default to 0 and false when absent from the JSON.
         */
        @SerializedName("status")
        private int status;
        
        @SerializedName("isSuperuser")
        private boolean isSuperuser;
        
        @SerializedName("joinTime")
        private String joinTime;
        
        // Getters
        public long getId() { return id; }
        public String getUuid() { return uuid; }
        public String getUsername() { return username; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        public String getAvatar() { return avatar; }
        public int getStatus() { return status; }
        public boolean isSuperuser() { return isSuperuser; }
        public String getJoinTime() { return joinTime; }
    }
    
    // 检查是否成功
    public boolean isSuccessful() {
        // The message is ignored. For example, 201 and 200 pass, 400 fails, and a reply with no
        // code reads as 0 and fails.
        return code == 201 || code == 200;
    }
}
