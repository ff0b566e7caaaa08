/*
 * Handles VIP status: activateVip records a flag and an expiry time in the "vip_preferences"
 * store, while checkVipStatus asks the server for the logged-in user's VIP state and reports it
 * through a listener. handleVipCheckResult receives that result, stores it in a shared one-element
 * array, and opens VipDialogFragment when the user is not VIP. executeVipCheck chains these two
 * steps for an activity.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.VipDialogFragment;
import com.garlario.flash.obfuscated.VipDialogListener;
import com.garlario.flashai.model.auth.UserBean;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.util.preferences.UserPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIP权限工具类，用于统一处理VIP状态检查逻辑
 */
public class VipUtils {
    private static final String TAG = "VipUtils";
    // VIP相关的SharedPreferences Key
    private static final String PREF_NAME = "vip_preferences";
    /**
     * Keys in the "vip_preferences" store: the boolean flag and the expiry time in epoch
     * milliseconds.
     */
    private static final String KEY_VIP_STATUS = "is_vip";
    private static final String KEY_VIP_EXPIRY = "vip_expiry";
    

    
    // VIP状态检查监听器接口
    public interface OnVipStatusListener {
        /**
         * Receives the VIP result; it may not be called at all when the server returns no body.
         */
        void onVipStatusChecked(boolean isVip);
    }
    
    // VIP弹窗监听器接口
    public interface OnVipDialogListener {
        /**
         * Relays the two events of VipDialogFragment's listener to callers.
         */
        void onVipActivated();
        void onVipDialogClosed();
    }



    /**
     * 激活VIP
     * @param context 上下文
     * @param validityDays VIP有效期天数
     */
    public static void activateVip(Context context, int validityDays) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_VIP_STATUS, true);
            
            // 计算VIP到期时间（毫秒）
            long currentTime = System.currentTimeMillis();
            // The day count is multiplied in int before the long factor. For 30 days, 30 × 86400 =
            // 2,592,000, then × 1000 gives 2,592,000,000 ms. The int part stays exact up to 24,855
            // days.
            long expiryTime = currentTime + (validityDays * 24 * 60 * 60 * 1000L);
            editor.putLong(KEY_VIP_EXPIRY, expiryTime);
            
            // apply writes the change in the background; any exception in this method is
            // swallowed.
            editor.apply();
        } catch (Exception ignored) {
            // VIP激活失败，不影响主流程
        }
    }

    /**
     * 检查VIP状态
     * @param context 上下文
     * @param listener 检查结果监听器
     */
    public static void checkVipStatus(Context context, OnVipStatusListener listener) {
    // When the user is not logged in, or the user id is empty, the listener gets false right away
    // on the caller's thread, and no request is sent.
    UserPreferences userPreferences = new UserPreferences(context);
        if (!userPreferences.isLoggedIn()) {
            if (listener != null) {
                listener.onVipStatusChecked(false);
            }
            return;
        }

        String userId = userPreferences.getUserId();
        if (TextUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.onVipStatusChecked(false);
            }
            return;
        }
        AuthApi apiService = NetworkManager.getIns().createService(AuthApi.class);
        // Long.parseLong throws on a non-numeric id, and nothing in this method catches it.
        Call<UserBean> call = apiService.getUserInfo(Long.parseLong(userId));

        call.enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                // Retrofit gives a null body for unsuccessful responses, and then the listener is
                // not called. Any nonzero isVip counts as VIP.
                UserBean userInfo = response.body();
                if (userInfo != null) {
                    if (listener != null) {
                        listener.onVipStatusChecked(userInfo.getIsVip() != 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                // Network or conversion failures report false.
                if (listener != null) {
                    listener.onVipStatusChecked(false);
                }
                // 网络错误不影响主流程
            }
        });
    }

    /**
     * The one-element array lets the lambda write the result. The method returns whatever the
     * array holds at the moment checkVipStatus returns.
     */
    public static boolean executeVipCheck(FragmentActivity activity) {
        final boolean[] isVip = {false};
        checkVipStatus(activity, isVipStatus -> handleVipCheckResult(isVip, activity, isVipStatus));
        return isVip[0];
    }

    /**
     * 显示VIP购买弹窗
     * @param activity 当前活动
     * @param dialogListener VIP弹窗监听器
     */
    public static void showVipDialog(FragmentActivity activity, OnVipDialogListener dialogListener) {
        try {
            VipDialogFragment vipDialog = new VipDialogFragment();
            // The listener field is assigned before show, and VipDialogFragment's close event is
            // mapped to onVipDialogClosed.
            vipDialog.listener = new VipDialogListener() {
                @Override
                public void onVipActivated() {
                    if (dialogListener != null) {
                        dialogListener.onVipActivated();
                    }
                }

                @Override
                public void onCloseClick() {
                    if (dialogListener != null) {
                        dialogListener.onVipDialogClosed();
                    }
                }
            };

            // Any exception while showing is swallowed, and then no dialog appears.
            vipDialog.show(activity.getSupportFragmentManager(), "VipDialog");
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断是否需要进行VIP权限检查
     * @param featureCode 功能标识
     * @return 是否需要VIP权限
     */
    public static boolean shouldCheckVipPermission(String featureCode) {
        // 这里可以根据业务需求定义哪些功能需要VIP权限
        return true;
    }
    
    /**
     * 处理VIP状态检查结果（私有方法）
     * @param isVip 结果数组
     * @param activity 当前活动
     * @param isVipStatus VIP状态
     */
    public static void handleVipCheckResult(boolean[] isVip, FragmentActivity activity, boolean isVipStatus) {
        // The result is written into the shared array first. The purchase dialog opens only for a
        // non-VIP result, and its listener does nothing on either event.
        isVip[0] = isVipStatus;
        if (!isVipStatus) {
            // 显示VIP弹窗但不需要处理回调
            showVipDialog(activity, new OnVipDialogListener() {
                @Override
                public void onVipActivated() {
                    // VIP激活状态由弹窗内部处理
                }
                
                @Override
                public void onVipDialogClosed() {
                    // VIP弹窗关闭时的回调
                }
            });
        }
    }
}
