/*
 * Describes one category by name and categoryId, labelled either by a string resource id or by a
 * literal displayText, depending on which constructor built it.
 */
package com.garlario.flashai.model.inspiration;

import android.text.TextUtils;

public class InspirationCategory {
    private int stringResId;
    private String name;
    private String categoryId;
    private String displayText; // 用于显示的文本

    public InspirationCategory(String name, String categoryId, int stringResId) {
        this.name = name;
        this.stringResId = stringResId;
        this.displayText = null; // 默认没有显示文本
        this.categoryId = categoryId;
    }

    // 支持显示文本的构造函数
    public InspirationCategory(String name, String categoryId, String displayText) {
        this.name = name;
        this.stringResId = 0; // 没有字符串资源ID
        this.categoryId = categoryId;
        this.displayText = displayText;
    }

    /**
     * Sets neither label, leaving stringResId at 0 and displayText null, so hasDisplayText()
     * returns false.
     */
    public InspirationCategory(String name, String etlType) {
        this.name = name;
        this.categoryId = etlType;
    }

    public String getName() {
        return name;
    }

    public int getStringResId() {
        return stringResId;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean hasDisplayText() {
        // TextUtils.isEmpty treats null and "" alike, so both give false.
        return !TextUtils.isEmpty(displayText);
    }

    public String getCategoryId() {
        return categoryId;
    }
}
