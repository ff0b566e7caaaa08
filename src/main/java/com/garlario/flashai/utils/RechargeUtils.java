/*
 * Opens a recharge bottom sheet and passes it a listener held in a static field, so a listener set
 * once is handed to each sheet shown afterwards.
 */
package com.garlario.flashai.utils;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.DismissibleSheet;

public class RechargeUtils {
    private static final String TAG = "RechargeUtils";
    
    /**
     * Shared by all callers and held until replaced; setting null stops later sheets from getting
     * a listener.
     */
    private static OnRechargeListener rechargeListener;
    
    public interface OnRechargeListener {
        void onRechargeComplete(String orderId, String productId, int price, int gridId);
    }

    public static OnRechargeListener getRechargeListener() {
        return rechargeListener;
    }

    public static void setOnRechargeListener(OnRechargeListener listener) {
        rechargeListener = listener;
    }
    
    public static void showRechargeDialog(FragmentActivity activity) {
        try {
            DismissibleSheet sheet = new DismissibleSheet();
            if (rechargeListener != null) {
                sheet.rechargeListener = rechargeListener;
            }
            sheet.show(activity.getSupportFragmentManager(), "RechargeDialog");
        } catch (Exception e) {
            // Any failure while creating or showing the sheet is swallowed, so no sheet appears
            // and the caller is not told.
            e.getMessage();
        }
    }
}
