/*
 * Plain mutable holder for a user's profile, VIP and device details, with one setter and getter
 * per field and no logic or validation.
 */
package com.garlario.flashai.model.auth;

public class UserBean {
    /**
     * Numeric fields default to 0 until set.
     */
    private int vipLevel;
    /**
     * Dates and times in this class are held as unparsed strings.
     */
    private String vipExpireDate;
    private String channelId;
    private int status;
    private String loginMethod;
    private String deviceId;
    /**
     * Held as a double, so an id set as 123 reads back as 123.0, and integral ids are exact only
     * up to 2^53.
     */
    private double userId;
    private String lastOpenTime;
    private String firstOpenTime;
    private String phone;
    /**
     * Plain int counter with no bounds enforced, so negative values are stored as given.
     */
    private int creativeValue;
    private String photo;
    /**
     * isVip and isRefund are int flags, not booleans; any integer is accepted and stored.
     */
    private int isVip;
    private int isRefund;
    private String registerTime;
    private String nickname;
    private String unionId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreativeValue(int creativeValue) {
        this.creativeValue = creativeValue;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstOpenTime(String firstOpenTime) {
        this.firstOpenTime = firstOpenTime;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLastOpenTime(String lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * An integer id passed here is widened to double automatically.
     */
    public void setUserId(double userId) {
        this.userId = userId;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Getters return stored values unchanged, with null for any string field never set.
     */
    public String getChannelId() {
        return channelId;
    }

    public int getCreativeValue() {
        return creativeValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFirstOpenTime() {
        return firstOpenTime;
    }

    public int getIsRefund() {
        return isRefund;
    }

    /**
     * Returns the raw int, so callers decide which values mean VIP.
     */
    public int getIsVip() {
        return isVip;
    }

    public String getLastOpenTime() {
        return lastOpenTime;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUnionId() {
        return unionId;
    }

    /**
     * Turning this back into text with String.valueOf keeps a trailing .0, for example 123.0
     * rather than 123.
     */
    public double getUserId() {
        return userId;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
