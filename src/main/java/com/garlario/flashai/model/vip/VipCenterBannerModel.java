/*
 * Holds everything needed to draw the VIP center banner for one level. That covers the title
 * texts, the privilege-count line split into prefix, count and suffix, the user's avatar and
 * status, drawable resource ids, colors, and a privilege list laid out a set number per row. Most
 * fields start with defaults, so a new model can be shown after setting only a few values. Colors
 * are packed int colors and icons are drawable resource ids; both are left at 0 until set.
 */
package com.garlario.flashai.model.vip;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP中心 Banner数据模型
 * 支持不同VIP等级的样式变化
 */
public class VipCenterBannerModel {
    // VIP等级标识
    private String levelKey = "level1";
    
    // 标题相关
    private String titleText = "VIP特权";
    @DrawableRes private int titleIconResId;
    
    // 特权数量显示
    private String prefixText = "解锁超";
    /**
     * The count is kept as text, so a value with a trailing plus sign, like the default, needs no
     * formatting.
     */
    private String countText = "100+";
    private String suffixText = "项特权";
    
    // 用户信息
    private String avatarUrl;
    private String statusText;
    @DrawableRes private int diamondIconResId;
    
    // 样式配置
    private int backgroundColor;
    /**
     * Used as a gradient only when it holds at least two colors (see hasGradientBackground); the
     * array is stored and returned by reference.
     */
    private int[] gradientColors;
    /**
     * Text and status colors share the same non-zero default, while backgroundColor and
     * borderColor stay 0 until set.
     */
    private int textColor = 0xA6FFFFFF;
    private int statusTextColor = 0xA6FFFFFF;
    private boolean isStatusTextBold = false;
    private int borderColor;
    
    // 等级图标
    @DrawableRes private int levelIconResId;
    
    // 特权列表
    private List<Privilege> privileges = new ArrayList<>();
    
    // 每行显示的特权数量
    private int itemsPerRow = 4;

    public static class Privilege {
        private String iconName;
        private String text;

        public Privilege() {
        }

        public Privilege(String iconName, String text) {
            this.iconName = iconName;
            this.text = text;
        }

        public String getIconName() { return iconName; }
        public String getText() { return text; }
        
        public void setIconName(String iconName) { this.iconName = iconName; }
        public void setText(String text) { this.text = text; }
    }

    // Getters
    public String getLevelKey() { return levelKey; }
    public String getTitleText() { return titleText; }
    public int getTitleIconResId() { return titleIconResId; }
    public String getPrefixText() { return prefixText; }
    public String getCountText() { return countText; }
    public String getSuffixText() { return suffixText; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getStatusText() { return statusText; }
    public int getDiamondIconResId() { return diamondIconResId; }
    public int getBackgroundColor() { return backgroundColor; }
    public int[] getGradientColors() { return gradientColors; }
    public int getTextColor() { return textColor; }
    public int getStatusTextColor() { return statusTextColor; }
    public boolean isStatusTextBold() { return isStatusTextBold; }
    public List<Privilege> getPrivileges() { return privileges; }
    public int getItemsPerRow() { return itemsPerRow; }
    public int getBorderColor() { return borderColor; }
    public int getLevelIconResId() { return levelIconResId; }

    // Setters
    public void setLevelKey(String levelKey) { this.levelKey = levelKey; }
    public void setTitleText(String titleText) { this.titleText = titleText; }
    public void setTitleIconResId(int titleIconResId) { this.titleIconResId = titleIconResId; }
    public void setPrefixText(String prefixText) { this.prefixText = prefixText; }
    public void setCountText(String countText) { this.countText = countText; }
    public void setSuffixText(String suffixText) { this.suffixText = suffixText; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public void setDiamondIconResId(int diamondIconResId) { this.diamondIconResId = diamondIconResId; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setGradientColors(int[] gradientColors) { this.gradientColors = gradientColors; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setStatusTextColor(int statusTextColor) { this.statusTextColor = statusTextColor; }
    public void setStatusTextBold(boolean isStatusTextBold) { this.isStatusTextBold = isStatusTextBold; }
    /**
     * Stores the list as given, with no null check. addPrivilege appends to this list, so it needs
     * a non-null list here.
     */
    public void setPrivileges(List<Privilege> privileges) { this.privileges = privileges; }
    /**
     * Non-positive counts fall back to the default of 4: setItemsPerRow(0) or setItemsPerRow(-3)
     * store 4, while setItemsPerRow(3) stores 3.
     */
    public void setItemsPerRow(int itemsPerRow) { this.itemsPerRow = itemsPerRow > 0 ? itemsPerRow : 4; }
    public void setBorderColor(int borderColor) { this.borderColor = borderColor; }
    public void setLevelIconResId(int levelIconResId) { this.levelIconResId = levelIconResId; }

    // 便捷方法：添加特权项
    public void addPrivilege(String iconName, String text) {
        this.privileges.add(new Privilege(iconName, text));
    }

    // 检查是否有渐变背景
    public boolean hasGradientBackground() {
        // A null array or a single color returns false: {c1} gives false, while {c1, c2} and any
        // longer array give true.
        return this.gradientColors != null && this.gradientColors.length >= 2;
    }
}
