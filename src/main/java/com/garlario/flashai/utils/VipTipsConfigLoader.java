/*
 * Reads the VIP home-tip settings from the "vip.homeTips" JSON node held by AppDataManager and
 * falls back to fixed defaults when the node or a key is missing or reading throws. The discount
 * countdown comes from a field on FlashDreamApplication, converted from seconds to milliseconds.
 */
package com.garlario.flashai.utils;

import android.content.Context;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.manager.AppDataManager;

import org.json.JSONObject;

/**
 * VIP提示配置加载器
 * 用于从应用配置加载VIP提示配置
 */
public class VipTipsConfigLoader {
    private static final String TAG = "VipTipsConfigLoader";
    
    /**
     * 从配置加载奖励文本
     * @param context 上下文
     * @return 奖励文本
     */
    public static String loadBonusText(Context context) {
        try {
            // 从AppDataManager读取VIP配置
            JSONObject configJson = AppDataManager.getInstance().getJsonByPath("vip.homeTips");
            // The node must exist and contain "bonus"; otherwise the default text is returned.
            if (configJson != null && configJson.has("bonus")) {
                JSONObject bonusJson = configJson.getJSONObject("bonus");
                // The three parts are joined with single spaces, for example "开通即送", "600" and
                // "创作值". If any of the three keys is absent, getString throws and the default is
                // returned.
                return bonusJson.getString("prefix") + " " + bonusJson.getString("value") + " " + bonusJson.getString("suffix");
            }
        } catch (Exception e) {
        }
        
        // 返回默认值
        return "开通即送 600 创作值";
    }
    
    /**
     * 加载折扣倒计时时长
     * @param context 上下文
     * @return 折扣倒计时时长（毫秒）
     */
    public static long loadCountdownDuration(Context context) {
        // 从FlashDreamApplication获取
        return FlashDreamApplication.instance.discountTime * 1000L;
    }
    
    /**
     * 从配置加载是否显示提示的标志位
     * @param context 上下文
     * @return 是否显示提示
     */
    public static boolean shouldShowTips(Context context) {
        // The default is to show the tips. Both a missing key and a value that cannot be read as a
        // boolean lead to true.
        try {
            // 从AppDataManager读取VIP配置
            JSONObject configJson = AppDataManager.getInstance().getJsonByPath("vip.homeTips");
            if (configJson != null && configJson.has("show_tips")) {
                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false".
                return configJson.getBoolean("show_tips");
            }
        } catch (Exception e) {
        }
        return true;
    }
}
