/*
 * Holds one comparison row for the benefit table: the benefit name, the text shown for an ordinary
 * user and for a VIP user, and whether each side shows a check icon. All fields are plain values
 * set by the constructor or the setters; nothing is derived or checked.
 */
package com.garlario.flashai.model.vip;

/**
 * VIP特权行数据模型类
 */
public class VipBenefitRowModel {
    private String benefitName; // 特权名称
    private String normalUserValue; // 普通用户特权值/描述
    private String vipUserValue; // VIP用户特权值/描述
    /**
     * The two icon flags are independent of the value strings. Both default to false with the
     * no-argument constructor, and each side of a row may carry text, an icon, both or neither.
     */
    private boolean normalUserShowIcon; // 普通用户是否显示✅图标
    private boolean vipUserShowIcon; // VIP用户是否显示✅图标

    public VipBenefitRowModel() {
        // 默认构造函数
    }

    public VipBenefitRowModel(String benefitName, String normalUserValue, String vipUserValue,
                              boolean normalUserShowIcon, boolean vipUserShowIcon) {
        this.benefitName = benefitName;
        this.normalUserValue = normalUserValue;
        this.vipUserValue = vipUserValue;
        this.normalUserShowIcon = normalUserShowIcon;
        this.vipUserShowIcon = vipUserShowIcon;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public String getNormalUserValue() {
        return normalUserValue;
    }

    public String getVipUserValue() {
        return vipUserValue;
    }

    public boolean isNormalUserShowIcon() {
        return normalUserShowIcon;
    }

    public boolean isVipUserShowIcon() {
        return vipUserShowIcon;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public void setNormalUserValue(String normalUserValue) {
        this.normalUserValue = normalUserValue;
    }

    public void setVipUserValue(String vipUserValue) {
        this.vipUserValue = vipUserValue;
    }

    public void setNormalUserShowIcon(boolean normalUserShowIcon) {
        this.normalUserShowIcon = normalUserShowIcon;
    }

    public void setVipUserShowIcon(boolean vipUserShowIcon) {
        this.vipUserShowIcon = vipUserShowIcon;
    }
}
