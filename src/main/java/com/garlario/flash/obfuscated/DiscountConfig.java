/*
 * Holds the VIP discount settings for the whole process, read from the "discounts" object of
 * AppDataManager's VIP data. getInstance lazily creates the single shared instance. loadDiscounts
 * fills in the countdown, three option-name strings, and up to three discount options through
 * parseOption. parseOption stores each kept option in both the ordered list and the by-level map,
 * and getOptionByLevel reads from that map. After a load that yields at least one option, later
 * calls return true without parsing again.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.vip.VipDiscountOptionModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscountConfig {
    public static DiscountConfig instance;
    public Context context;
    public final ArrayList options = new ArrayList<>();
    /**
     * The keys are boxed Integer levels (2, 3 or 4) as put in by parseOption.
     */
    public final HashMap optionsByLevel = new HashMap<>();
    public boolean loaded = false;
    /**
     * The 5-minute 30-second defaults stay in place when "countdown" is absent, and they are
     * restored if it cannot be read.
     */
    public int countdownMinutes = 5;
    public int countdownSeconds = 30;
    public String mostPopularOption = "";
    public String defaultSelectedOption = "";
    public String exitDialogDefaultLevel = "";

    public static synchronized DiscountConfig getInstance() {
        DiscountConfig discountConfig;
        synchronized (DiscountConfig.class) {
            if (instance == null) {
                instance = new DiscountConfig();
            }
            discountConfig = instance;
        }
        return discountConfig;
    }

    /**
     * The int is autoboxed to an Integer, matching the stored keys. A level with no kept option
     * returns null.
     */
    public final VipDiscountOptionModel getOptionByLevel(int i) {
        return (VipDiscountOptionModel) this.optionsByLevel.get(i);
    }

    public final boolean loadDiscounts(Context context2) {
        JSONObject optJSONObject;
        // Only the first non-null context is kept, and it is the application context, so no
        // activity is held by the singleton.
        if (this.context == null && context2 != null) {
            this.context = context2.getApplicationContext();
        }
        // The cache counts only when options were actually found. A load that found none is
        // retried on the next call.
        if (this.loaded && !this.options.isEmpty()) {
            return true;
        }
        try {
            // getJSONObject throws JSONException when "discounts" is missing, and the outer catch
            // then returns false.
            JSONObject jSONObject = AppDataManager.getInstance().getVipData().getJSONObject("discounts");
            if (jSONObject.has("countdown")) {
                try {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("countdown");
                    if (jSONObject2.has("minutes")) {
                        this.countdownMinutes = jSONObject2.getInt("minutes");
                    }
                    if (jSONObject2.has("seconds")) {
                        this.countdownSeconds = jSONObject2.getInt("seconds");
                    }
                } catch (JSONException e) {
                    // Both fields are reset together, so a readable "minutes" followed by a bad
                    // "seconds" still ends at 5 and 30.
                    this.countdownMinutes = 5;
                    this.countdownSeconds = 30;
                }
            }
            if (jSONObject.has("mostPopularOption")) {
                this.mostPopularOption = jSONObject.optString("mostPopularOption", "");
            } else {
                // Absent keys reset the fields to "", so values from an earlier load do not
                // linger.
                this.mostPopularOption = "";
            }
            if (jSONObject.has("defaultSelectedOption")) {
                this.defaultSelectedOption = jSONObject.optString("defaultSelectedOption", "");
            } else {
                this.defaultSelectedOption = "";
            }
            if (jSONObject.has("exitDialogDefaultLevel")) {
                this.exitDialogDefaultLevel = jSONObject.optString("exitDialogDefaultLevel", "");
            } else {
                this.exitDialogDefaultLevel = "";
            }
            if ((optJSONObject = jSONObject.optJSONObject("discountOptions")) == null) {
                // With no "discountOptions" object the method returns false before clearing, so
                // options from an earlier load remain.
                return false;
            }
            // Both collections are cleared before refilling, so a repeat load does not add
            // duplicates.
            this.options.clear();
            this.optionsByLevel.clear();
            parseOption(optJSONObject, "level2", 2);
            parseOption(optJSONObject, "level3", 3);
            parseOption(optJSONObject, "level4", 4);
            // loaded becomes true even when no level had content. Because options is then empty,
            // the next call parses again.
            this.loaded = true;
            this.options.size();
            return true;
        } catch (JSONException e2) {
            return false;
        }
    }

    /**
     * A missing key, a JSONException, a null model or a model without content all skip this level
     * silently, leaving the list and the map unchanged.
     */
    public final void parseOption(JSONObject jSONObject, String str, int i) {
        if (jSONObject.has(str)) {
            try {
                VipDiscountOptionModel fromJson = VipDiscountOptionModel.fromJson(jSONObject.getJSONObject(str), i);
                if (fromJson != null && fromJson.hasContent()) {
                    this.options.add(fromJson);
                    this.optionsByLevel.put(i, fromJson);
                }
            } catch (JSONException e) {
            }
        }
    }
}
