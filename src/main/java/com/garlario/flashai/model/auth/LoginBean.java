/*
 * Plain mutable holder for a logged-in user's VIP status, token, profile and ids, set and read
 * field by field.
 */
package com.garlario.flashai.model.auth;

/**
 * 登录返回的user
 */

public class LoginBean {

    /**
     * Integer flag rather than boolean; an unset value reads as 0.
     */
    private int isVip;

    public int getIsVip() {
        return this.isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Kept as a plain string; nothing here checks its format or expiry.
     */
    private String jwtToken;

    public String getJwtToken() {
        return this.jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    private String nickName;

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String photo;

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Expiry times are stored as strings and never parsed here, so comparing them is left to
     * callers.
     */
    private String tokenExpiresTime;

    public String getTokenExpiresTime() {
        return this.tokenExpiresTime;
    }

    public void setTokenExpiresTime(String tokenExpiresTime) {
        this.tokenExpiresTime = tokenExpiresTime;
    }

    private String userId;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String vipExpireDate;

    public String getVipExpireDate() {
        return this.vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    /**
     * Defaults to 0 when never set, like isVip.
     */
    private int vipLevel;

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}
