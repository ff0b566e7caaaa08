/*
 * Maps VIP icon names to drawable resource ids. A static table filled once when the class loads
 * serves getVipIconResourceId, which adds the ic_vip_ prefix when it is absent and returns 0 for
 * unknown names. getResourceIdFallback instead asks the app's resources by name at runtime and
 * works for any resource type.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;

import com.garlario.flash.obfuscated.CommonUtils;
import com.garlario.flashai.R;

import java.util.HashMap;
import java.util.Map;

/**
 * VIP图标资源映射类，用于根据名称获取VIP图标资源ID
 */
public class VipResourceProvider {
    private static final String TAG = "VipResourceProvider";
    
    // 所有VIP图标名称与资源ID的映射
    private static final Map<String, Integer> RESOURCE_MAP = new HashMap<>();
    
    // 初始化资源映射表（静态初始化，类加载时执行一次）
    static {
        // Each helper call passes two drawable ids, each paired with its name, and the last entry,
        // having no partner, is put directly. Keys are the drawable names, so lookups must match
        // them exactly, including case.
        CommonUtils.putTwoEntries(R.drawable.ic_vip_completed, (HashMap) RESOURCE_MAP, "ic_vip_completed", R.drawable.ic_vip_layout, "ic_vip_layout");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_text, (HashMap) RESOURCE_MAP, "ic_vip_text", R.drawable.ic_vip_speed, "ic_vip_speed");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_exclusive, (HashMap) RESOURCE_MAP, "ic_vip_exclusive", R.drawable.ic_vip_themes, "ic_vip_themes");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_advanced, (HashMap) RESOURCE_MAP, "ic_vip_advanced", R.drawable.ic_vip_alt, "ic_vip_alt");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_assistant, (HashMap) RESOURCE_MAP, "ic_vip_assistant", R.drawable.ic_vip_diamond, "ic_vip_diamond");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_headphone, (HashMap) RESOURCE_MAP, "ic_vip_headphone", R.drawable.ic_vip_plus, "ic_vip_plus");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_yes, (HashMap) RESOURCE_MAP, "ic_vip_yes", R.drawable.ic_vip_diamond_level1, "ic_vip_diamond_level1");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_diamond_level2, (HashMap) RESOURCE_MAP, "ic_vip_diamond_level2", R.drawable.ic_vip_diamond_level3, "ic_vip_diamond_level3");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_diamond_level4, (HashMap) RESOURCE_MAP, "ic_vip_diamond_level4", R.drawable.ic_vip_level1_icon, "ic_vip_level1_icon");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_level2_icon, (HashMap) RESOURCE_MAP, "ic_vip_level2_icon", R.drawable.ic_vip_level3_icon, "ic_vip_level3_icon");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_level4_icon, (HashMap) RESOURCE_MAP, "ic_vip_level4_icon", R.drawable.ic_vip_privileges_level1, "ic_vip_privileges_level1");
        CommonUtils.putTwoEntries(R.drawable.ic_vip_privileges_level2, (HashMap) RESOURCE_MAP, "ic_vip_privileges_level2", R.drawable.ic_vip_privileges_level3, "ic_vip_privileges_level3");
        RESOURCE_MAP.put("ic_vip_privileges_level4", R.drawable.ic_vip_privileges_level4);
    }
    
    /**
     * 根据资源名称和类型通过getIdentifier获取资源ID
     * @param context 上下文
     * @param iconName 资源名称
     * @param defType 资源类型
     * @return 资源ID，如果未找到则返回0
     */
    public static int getResourceIdFallback(Context context, String iconName, String defType) {
        // A null context or a null or empty name returns 0 before any lookup, the same value
        // Resources.getIdentifier gives for a name it cannot find, so callers check a single
        // sentinel.
        if (context == null || iconName == null || iconName.isEmpty()) {
            return 0;
        }

        try {
            // Searches this app's own package for the given type, for example defType "drawable";
            // any exception thrown during the lookup also yields 0.
            return context.getResources().getIdentifier(iconName, defType, context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * 根据图标名称获取对应的资源ID
     * 名称不以"ic_vip_"开头时会自动补全该前缀
     * @param iconName 图标名称
     * @return 资源ID，如果未找到则返回0
     */
    public static int getVipIconResourceId(String iconName) {
        if (iconName == null || iconName.isEmpty()) {
            return 0;
        }
        
        // 补全ic_vip_前缀
        String cleanIconName = iconName;
        // The prefix is added only when missing: "privileges_level4" becomes
        // "ic_vip_privileges_level4" and is found, "ic_vip_speed" is used as is, but "vip_speed"
        // becomes "ic_vip_vip_speed", which is not a key, so the result is 0.
        if (!iconName.startsWith("ic_vip_")) {
            cleanIconName = "ic_vip_" + iconName;
        }
        
        // 从映射表中获取资源ID
        Integer resourceId = RESOURCE_MAP.get(cleanIconName);
        // The table is only read after class initialisation. A miss returns 0 rather than null,
        // matching getResourceIdFallback, so the results of both methods are checked the same way.
        return resourceId != null ? resourceId : 0;
    }
    
}
