/*
 * Handles the outcome of an automatic login made after registration, acting on the
 * RegisterFragment reached through the host. On success it ends the loading state, shows a success
 * toast, starts MainActivity in a fresh task and finishes the current activity. A plain failure
 * ends loading and tells the user that registration worked but they must log in manually. A login
 * failure goes back, and the remaining hooks do nothing visible.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.model.auth.LoginBean;
import com.garlario.flashai.ui.activity.MainActivity;

public final class LoginAuthCallback implements UserAuthManager.AuthCallback {
    /**
     * Source of the RegisterFragment whose UI each callback updates.
     */
    public final RegisterCallback host;

    public LoginAuthCallback(RegisterCallback authFlowHost) {
        this.host = authFlowHost;
    }

    @Override
    public final void onDeactivateFailure(String str) {
    }

    @Override
    public final void onDeactivateSuccess() {
    }

    @Override
    public final void onFailure(String str) {
        RegisterFragment registerFragment = this.host.fragment;
        registerFragment.setLoading(false);
        registerFragment.getClass();
        ToastUtil.show("注册成功，但自动登录失败，请手动登录");
    }

    @Override
    public final void onLoginFailure(String str) {
        Fragment fragment = this.host.fragment;
        // getActivity is null once the fragment is detached, and then there is nothing to go back
        // from.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public final void onLoginSuccess(LoginBean loginBean) {
        loginBean.getUserId();
    }

    @Override
    public final void onSuccess(String str, String str2) {
        RegisterFragment registerFragment = this.host.fragment;
        registerFragment.setLoading(false);
        registerFragment.getClass();
        ToastUtil.show("登录成功！");
        registerFragment.getClass();
        // The intent is built from the activity the manager reports as current, not from the
        // fragment's own context.
        Intent intent = new Intent(FlashDreamActivityManager.getInstance().getCurrentActivity(), MainActivity.class);
        // Finishing the current activity as well removes
        // the registration screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        registerFragment.startActivity(intent);
        // requireActivity throws IllegalStateException if the fragment is no longer attached at
        // this point.
        registerFragment.requireActivity().finish();
    }
}
