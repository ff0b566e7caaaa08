/*
 * A single shared store of VIP center banner models, read from the JSON held by AppDataManager.
 * load() parses each object under the "banners" key into a VipCenterBannerModel. It keeps the
 * models both in list order and in a map by level key, and records the index of the default level.
 * The getters then return a banner by level or the selected one. When the data is missing or
 * parsing fails, a built-in default banner stands in.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Color;

import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.view.vip.VipResourceProvider;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VipBannerManager {
    /**
     * Created lazily and assigned only by getInstance.
     */
    public static VipBannerManager instance;
    /**
     * Application context captured by the first load call that passes a non-null context; later
     * calls do not replace it.
     */
    public Context context;
    /**
     * Banners in the order the JSON keys were iterated. selectedIndex points into this list.
     */
    public final ArrayList banners = new ArrayList();
    /**
     * The same models keyed by level key, taken from the JSON keys or from the default banner's
     * level key.
     */
    public final HashMap bannersByLevel = new HashMap();
    /**
     * load changes this only when a key matches the default level, or on failure, when it resets
     * it to 0.
     */
    public int selectedIndex = 0;
    /**
     * Set to true only by a load that finished without an exception.
     */
    public boolean loaded = false;

    /**
     * Fallback color for the default banner and for gradient entries that fail to parse.
     */
    public static final int defaultBackgroundColor = Color.parseColor("#1F1F2F");

    /**
     * Builds a new level1 banner with fixed texts, colors and four privileges. Each call returns a
     * different object.
     */
    public static VipCenterBannerModel createDefaultBanner() {
        VipCenterBannerModel banner = new VipCenterBannerModel();
        banner.setTitleText("基础会员");
        banner.setPrefixText("解锁");
        banner.setCountText("10+");
        banner.setSuffixText("项特权");
        banner.setStatusText("暂未开通");
        banner.setLevelKey("level1");
        banner.setBorderColor(Color.parseColor("#33FFFFFF"));
        banner.setBackgroundColor(defaultBackgroundColor);
        banner.setStatusTextBold(false);
        banner.addPrivilege("ic_vip_completed", "解锁全部功能");
        banner.addPrivilege("ic_vip_layout", "全场模板使用");
        banner.addPrivilege("ic_vip_text", "AI智能文案");
        banner.addPrivilege("ic_vip_speed", "专属快速通道");
        return banner;
    }

    /**
     * Being synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized VipBannerManager getInstance() {
        if (instance == null) {
            instance = new VipBannerManager();
        }
        return instance;
    }

    /**
     * Copies onto a new model only the keys present in obj, so absent keys keep the model's own
     * defaults. Icon names are resolved through VipResourceProvider, and a result of 0 is ignored.
     * A JSONException from any getter propagates to load.
     */
    public static VipCenterBannerModel parseBanner(JSONObject obj) throws JSONException {
        VipCenterBannerModel banner = new VipCenterBannerModel();
        if (obj.has("titleText")) {
            banner.setTitleText(obj.getString("titleText"));
        }
        if (obj.has("prefixText")) {
            banner.setPrefixText(obj.getString("prefixText"));
        }
        if (obj.has("countText")) {
            banner.setCountText(obj.getString("countText"));
        }
        if (obj.has("suffixText")) {
            banner.setSuffixText(obj.getString("suffixText"));
        }
        if (obj.has("statusText")) {
            banner.setStatusText(obj.getString("statusText"));
        }
        if (obj.has("avatarUrl")) {
            banner.setAvatarUrl(obj.getString("avatarUrl"));
        }
        if (obj.has("titleIconResId")) {
            int titleIcon = VipResourceProvider.getVipIconResourceId(obj.getString("titleIconResId"));
            if (titleIcon != 0) {
                banner.setTitleIconResId(titleIcon);
            }
        }
        if (obj.has("levelIconResId")) {
            int levelIcon = VipResourceProvider.getVipIconResourceId(obj.getString("levelIconResId"));
            if (levelIcon != 0) {
                banner.setLevelIconResId(levelIcon);
            }
        }
        if (obj.has("diamondIconResId")) {
            int diamondIcon = VipResourceProvider.getVipIconResourceId(obj.getString("diamondIconResId"));
            if (diamondIcon != 0) {
                banner.setDiamondIconResId(diamondIcon);
            }
        }
        if (obj.has("borderColor")) {
            String borderColor = obj.getString("borderColor");
            // The text "null" is skipped rather than parsed, leaving the model's color unchanged.
            if (borderColor != null && !borderColor.equals("null")) {
                // Color.parseColor throws IllegalArgumentException on text it cannot read. The
                // empty catch keeps the model's existing color.
                try {
                    banner.setBorderColor(Color.parseColor(borderColor));
                } catch (Exception e) {
                }
            }
        }
        if (obj.has("backgroundColor")) {
            String bgColor = obj.getString("backgroundColor");
            if (bgColor != null && !bgColor.equals("null")) {
                try {
                    banner.setBackgroundColor(Color.parseColor(bgColor));
                } catch (Exception e2) {
                }
            }
        }
        if (obj.has("gradientColors") && !obj.isNull("gradientColors")) {
            JSONArray colorsArr = obj.getJSONArray("gradientColors");
            // A gradient needs at least two colors; with fewer, it is never set. An entry that
            // fails to parse becomes defaultBackgroundColor, so ["#FF0000", "bad"] yields red
            // followed by the default color.
            if (colorsArr.length() >= 2) {
                int[] colors = new int[colorsArr.length()];
                for (int i = 0; i < colorsArr.length(); i++) {
                    try {
                        colors[i] = Color.parseColor(colorsArr.getString(i));
                    } catch (Exception e3) {
                        colorsArr.getString(i);
                        colors[i] = defaultBackgroundColor;
                    }
                }
                banner.setGradientColors(colors);
            }
        }
        if (obj.has("textColor")) {
            String textColor = obj.getString("textColor");
            if (textColor != null && !textColor.equals("null")) {
                try {
                    banner.setTextColor(Color.parseColor(textColor));
                } catch (Exception e4) {
                }
            }
        }
        if (obj.has("statusTextColor")) {
            String statusTextColor = obj.getString("statusTextColor");
            if (statusTextColor != null && !statusTextColor.equals("null")) {
                try {
                    banner.setStatusTextColor(Color.parseColor(statusTextColor));
                } catch (Exception e5) {
                }
            }
        }
        if (obj.has("isStatusTextBold")) {
            // getBoolean and getInt throw JSONException when the value cannot be converted to that
            // type, which aborts the whole parse.
            banner.setStatusTextBold(obj.getBoolean("isStatusTextBold"));
        }
        if (obj.has("itemsPerRow")) {
            banner.setItemsPerRow(obj.getInt("itemsPerRow"));
        }
        if (obj.has("privileges") && !obj.isNull("privileges")) {
            JSONArray privileges = obj.getJSONArray("privileges");
            for (int i2 = 0; i2 < privileges.length(); i2++) {
                // Every privilege entry must be an object, because getJSONObject throws otherwise.
                // A missing icon or text becomes an empty string.
                JSONObject privObj = privileges.getJSONObject(i2);
                String icon = privObj.optString("icon", "");
                String text = privObj.optString("text", "");
                banner.addPrivilege(icon, text);
            }
        }
        return banner;
    }

    /**
     * Returns the banner at selectedIndex. When the list is empty it returns a new default banner
     * without storing it.
     */
    public final VipCenterBannerModel getSelectedBanner() {
        if (!this.banners.isEmpty()) {
            return (VipCenterBannerModel) this.banners.get(selectedIndex);
        }
        return createDefaultBanner();
    }

    /**
     * Looks up the exact level key first, then falls back to the selected banner. As a last resort
     * it returns a default banner, which it stores so later calls find it under its level key.
     */
    public final VipCenterBannerModel getBannerForLevel(String vipLevel) {
        if (this.bannersByLevel.containsKey(vipLevel)) {
            return (VipCenterBannerModel) this.bannersByLevel.get(vipLevel);
        }
        if (!this.banners.isEmpty()) {
            return (VipCenterBannerModel) this.banners.get(selectedIndex);
        }
        
        VipCenterBannerModel fallback = createDefaultBanner();
        this.banners.add(fallback);
        this.bannersByLevel.put(fallback.getLevelKey(), fallback);
        this.selectedIndex = 0;
        return fallback;
    }

    /**
     * After a load that set loaded and left banners non-empty, later calls return true at once
     * without rereading the data. A successful parse that found no banner objects leaves the list
     * empty, so the next call parses again. Returns false after a failure, with the contents
     * replaced by the single default banner.
     */
    public final boolean load(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        if (this.loaded && !this.banners.isEmpty()) {
            this.banners.size();
            Objects.toString(this.bannersByLevel.keySet());
            return true;
        }

        try {
            AppDataManager dataManager = AppDataManager.getInstance();
            JSONObject obj = dataManager.getVipData();
            // getJSONObject throws when "banners" is absent or is not an object, which sends
            // control to the catch below.
            JSONObject bannersObj = obj.getJSONObject("banners");
            
            // Cleared before reparsing so that a repeated load does not duplicate entries.
            this.banners.clear();
            this.bannersByLevel.clear();

            // Without a "default" key, the banner keyed level1 is selected if it exists.
            String defaultLevel = "level1";
            if (bannersObj.has("default")) {
                defaultLevel = bannersObj.getString("default");
            }
            
            Iterator<String> keys = bannersObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // "default" and "itemsPerRow" are skipped as settings. optJSONObject returns null
                // for any other value that is not an object, so that value is skipped too.
                if (!"default".equals(key) && !"itemsPerRow".equals(key)) {
                    JSONObject bannerObj = bannersObj.optJSONObject(key);
                    if (bannerObj != null) {
                        VipCenterBannerModel banner = parseBanner(bannerObj);
                        // The JSON key, not any field inside the banner object, sets the level
                        // key.
                        banner.setLevelKey(key);
                        this.banners.add(banner);
                        this.bannersByLevel.put(key, banner);
                        
                        if (key.equals(defaultLevel)) {
                            // Points at the banner just added. For keys level1, level2 and level3
                            // with default level2, selectedIndex becomes 1.
                            this.selectedIndex = this.banners.size() - 1;
                        }
                    }
                }
            }
            
            this.loaded = true;
            this.banners.size();
            return true;
        } catch (Exception e) {
            this.loaded = false;
            this.banners.clear();
            this.bannersByLevel.clear();
            VipCenterBannerModel defaultBanner = createDefaultBanner();
            this.banners.add(defaultBanner);
            this.bannersByLevel.put(defaultBanner.getLevelKey(), defaultBanner);
            this.selectedIndex = 0;
            return false;
        }
    }
}
