/*
 * Holds one scrolling notice in the VIP center, naming who opened which membership and how many
 * minutes ago, and joins these into one display line.
 */
package com.garlario.flashai.model.vip;

/**
 * VIP中心弹幕数据模型
 */
public class VipCenterDanmakuModel {
    private String avatarUrl;    // 用户头像URL
    private String nickname;     // 用户昵称
    private int minutesAgo;      // 多少分钟前
    private String membershipType; // 会员类型

    public VipCenterDanmakuModel() {
    }

    public VipCenterDanmakuModel(String avatarUrl, String nickname, int minutesAgo, String membershipType) {
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
        this.minutesAgo = minutesAgo;
        this.membershipType = membershipType;
    }

    // Getters
    public String getAvatarUrl() {
        return avatarUrl;
     }

     public String getNickname() {
         return nickname;
     }

     public int getMinutesAgo() {
         return minutesAgo;
     }

     public String getMembershipType() {
         return membershipType;
     }

     // 获取完整的显示文本
     public String getDisplayText() {
         // Joins the fields by string concatenation with no checks. Nickname "Ann", minutesAgo 5
         // and membershipType "Gold" give "Ann ，5分钟前开通Gold"; a null nickname or type is written as
         // the word null.
         return nickname + " ，" + minutesAgo + "分钟前开通" + membershipType;
     }

     // Setters
     public void setAvatarUrl(String avatarUrl) {
         this.avatarUrl = avatarUrl;
     }

     public void setNickname(String nickname) {
         this.nickname = nickname;
     }

     public void setMinutesAgo(int minutesAgo) {
         this.minutesAgo = minutesAgo;
     }

     public void setMembershipType(String membershipType) {
         this.membershipType = membershipType;
     }
}
