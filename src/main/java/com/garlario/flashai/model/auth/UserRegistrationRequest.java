/*
 * Gson request body for registration. The Builder collects the five fields in any order, and each
 * setter returns the builder for chaining. build() copies the values into a new request, and the
 * private constructor leaves no other way to make one.
 */
package com.garlario.flashai.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/register. Made only through Builder, like LoginRequest.
 */
public class UserRegistrationRequest {
    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("phone")
    private String phone;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Fields never set on the builder stay null here.
     */
    private UserRegistrationRequest(Builder builder) {
        this.username = builder.username;
        this.email = builder.email;
        this.password = builder.password;
        this.phone = builder.phone;
        this.nickname = builder.nickname;
    }

    public static class Builder {
        private String username;
        private String email;
        private String password;
        private String phone;
        private String nickname;

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests. Setter calls made afterwards do not change requests already
         * built.
         */
        public UserRegistrationRequest build() {
            return new UserRegistrationRequest(this);
        }
    }
}
