/*
 * Describes one VIP purchase option as price and label strings plus points and a level. fromJson
 * builds one from a JSON object: it copies each known key, using empty-string or zero defaults,
 * and tags the model with the level passed by the caller. hasContent then tells whether enough
 * text arrived to show the option.
 */
package com.garlario.flashai.model.vip;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * VIP优惠选项数据模型
 */
public class VipDiscountOptionModel {
    private static final String TAG = "VipDiscountOptionModel";
    
    /**
     * level is set from the fromJson argument, while vipLevel comes from the JSON key of that
     * name; the two are stored separately and may differ.
     */
    private int level; // VIP等级
    private String title; // 标题
    private String pricePrefix; // 价格前缀
    private String price; // 优惠价格
    private String priceUnit; // 价格单位
    private String originalPriceLabel; // 原价标签
    private String originalPriceValue; // 原价值
    private String originalPricePrefix; // 原价前缀
    private String originalPrice; // 原价
    private String originalPriceUnit; // 原价单位
    private String renewalPricePrefix; // 续费价格前缀
    private String renewalPrice; // 续费价格
    private String renewalPriceSuffix; // 续费价格后缀
    private String currentPayPrice; // 当前支付价格
    /**
     * points and vipLevel default to 0, both here and when their keys are absent from the JSON.
     */
    private int points; // 积分
    private int vipLevel; // VIP等级

    public VipDiscountOptionModel() {
        // 默认构造函数
    }

    /**
     * 从JSON对象创建VipDiscountOptionModel实例
     * @param jsonObject JSON对象
     * @param level VIP等级
     * @return VipDiscountOptionModel实例，如果失败返回null
     */
    public static VipDiscountOptionModel fromJson(JSONObject jsonObject, int level) {
        if (jsonObject == null) {
            return null;
        }
        
        try {
            VipDiscountOptionModel model = new VipDiscountOptionModel();
            // The level comes from the caller, not from the JSON, so the same JSON read at two
            // levels gives two models that differ only in this field.
            model.setLevel(level);
            
            // 基本字段
            model.setTitle(jsonObject.optString("title", ""));
            
            // 价格相关字段
            model.setPricePrefix(jsonObject.optString("pricePrefix", ""));
            model.setPrice(jsonObject.optString("price", ""));
            model.setPriceUnit(jsonObject.optString("priceUnit", ""));
            
            // 原价相关字段
            model.setOriginalPriceLabel(jsonObject.optString("originalPriceLabel", ""));
            model.setOriginalPriceValue(jsonObject.optString("originalPriceValue", ""));
            model.setOriginalPricePrefix(jsonObject.optString("originalPricePrefix", ""));
            model.setOriginalPrice(jsonObject.optString("originalPrice", ""));
            model.setOriginalPriceUnit(jsonObject.optString("originalPriceUnit", ""));
            
            // 续费价格相关字段
            model.setRenewalPricePrefix(jsonObject.optString("renewalPricePrefix", ""));
            model.setRenewalPrice(jsonObject.optString("renewalPrice", ""));
            model.setRenewalPriceSuffix(jsonObject.optString("renewalPriceSuffix", ""));
            
            // 其他字段
            model.setCurrentPayPrice(jsonObject.optString("currentPayPrice", ""));
            model.setPoints(jsonObject.optInt("points", 0));
            model.setVipLevel(jsonObject.optInt("vipLevel", 0));
            
            return model;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    // Getter方法
    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getPricePrefix() {
        return pricePrefix;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getOriginalPriceLabel() {
        return originalPriceLabel;
    }

    public String getOriginalPriceValue() {
        return originalPriceValue;
    }

    public String getOriginalPricePrefix() {
        return originalPricePrefix;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getOriginalPriceUnit() {
        return originalPriceUnit;
    }

    public String getRenewalPricePrefix() {
        return renewalPricePrefix;
    }

    public String getRenewalPrice() {
        return renewalPrice;
    }

    public String getRenewalPriceSuffix() {
        return renewalPriceSuffix;
    }

    public String getCurrentPayPrice() {
        return currentPayPrice;
    }

    public int getPoints() {
        return points;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    // Setter方法
    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setOriginalPriceLabel(String originalPriceLabel) {
        this.originalPriceLabel = originalPriceLabel;
    }

    public void setOriginalPriceValue(String originalPriceValue) {
        this.originalPriceValue = originalPriceValue;
    }

    public void setOriginalPricePrefix(String originalPricePrefix) {
        this.originalPricePrefix = originalPricePrefix;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceUnit(String originalPriceUnit) {
        this.originalPriceUnit = originalPriceUnit;
    }

    public void setRenewalPricePrefix(String renewalPricePrefix) {
        this.renewalPricePrefix = renewalPricePrefix;
    }

    public void setRenewalPrice(String renewalPrice) {
        this.renewalPrice = renewalPrice;
    }

    public void setRenewalPriceSuffix(String renewalPriceSuffix) {
        this.renewalPriceSuffix = renewalPriceSuffix;
    }

    public void setCurrentPayPrice(String currentPayPrice) {
        this.currentPayPrice = currentPayPrice;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * 检查是否有有效数据
     * @return 如果有有效数据返回true，否则返回false
     */
    public boolean hasContent() {
        // Only these five strings count; renewal prices, units, prefixes, currentPayPrice and
        // points are ignored. TextUtils.isEmpty treats null and "" alike, so a model built by
        // fromJson from none of the five keys returns false. For example, {"points":100} gives
        // false and {"price":"19.9"} gives true.
        return !TextUtils.isEmpty(title) || 
               !TextUtils.isEmpty(price) || 
               !TextUtils.isEmpty(originalPriceLabel) || 
               !TextUtils.isEmpty(originalPriceValue) || 
               !TextUtils.isEmpty(originalPrice);
    }
}
