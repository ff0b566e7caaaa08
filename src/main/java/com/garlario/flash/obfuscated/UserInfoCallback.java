/*
 * Retrofit callback for a user-info request that serves two HomeFragment flows, chosen by mode.
 * Mode 0 stores the creative value in the application-wide counter and updates the title bar's VIP
 * button; every other mode passes a VIP flag to showVipTips. Failures call the same methods with
 * fixed values: true and 0 for the button, true for the tips.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.model.auth.UserBean;
import com.garlario.flashai.ui.fragment.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserBean> {
    public final int mode;
    public final HomeFragment fragment;

    public UserInfoCallback(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<UserBean> call, Response<UserBean> response) {
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 0 :
                // Retrofit leaves body null for non-2xx responses, and then nothing is updated.
                UserBean userBean = response.body();
                if (userBean != null) {
                    FlashDreamApplication.instance.counter = userBean.getCreativeValue();
                    // The first argument is true when getIsVip returns 0, e.g. 0 gives true and 1
                    // gives false.
                    fragment.titleBar.showHideVipBtn(userBean.getIsVip() == 0, userBean.getCreativeValue());
                    return;
                }
                return;
            default :
                UserBean userBean2 = response.body();
                if (userBean2 != null) {
                    // Any nonzero getIsVip value counts as VIP, e.g. 1 or 2 both give true.
                    boolean isVip = userBean2.getIsVip() != 0;
                    fragment.showVipTips(isVip);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Call<UserBean> call, Throwable th) {
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 0 :
                // The failure path resets the button with a creative value of 0 but leaves the
                // application counter untouched.
                fragment.titleBar.showHideVipBtn(true, 0);
                return;
            default :
                fragment.showVipTips(true);
                return;
        }
    }
}
