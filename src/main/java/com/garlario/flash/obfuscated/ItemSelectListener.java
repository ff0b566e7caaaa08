package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * A list item was chosen (XPopup list popups). Also holds the static getClickIdInfo of the launch
 * report.
 */
public abstract class ItemSelectListener {
    public abstract void onItemSelected(int position);

    /**
     * The ad click behind this install. No click attribution reaches this app (there is no
     * referrer or clipboard source in it), so the info is empty: no id, source 0.
     */
    public static ClickIdInfo getClickIdInfo(Context context) {
        return new ClickIdInfo();
    }
}
