/*
 * Reacts to UserAuthManager results for LoginFragment2. Success and failure both first clear the
 * loading state and re-enable the form. Success also shows a toast, opens MainActivity as a fresh
 * task and finishes the hosting activity. Because of the flags, back cannot return to the login
 * screen.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Intent;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.model.auth.LoginBean;
import com.garlario.flashai.ui.activity.MainActivity;

public final class LoginCallback2 implements UserAuthManager.AuthCallback {
    public final LoginFragment2 host;

    public LoginCallback2(LoginFragment2 loginFragment2) {
        this.host = loginFragment2;
    }

    @Override
    public final void onSuccess(String message, String data) {
        LoginFragment2 fragment = this.host;
        fragment.setLoading(false);
        fragment.setFormEnabled(true);

        String toastText = "登录成功";
        ToastUtil.show(toastText);

        Activity curActivity = FlashDreamActivityManager.getInstance().getCurrentActivity();
        // The intent's context is the activity the manager reports as current, which is not
        // necessarily the fragment's own.
        Intent intent = new Intent(curActivity, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK wipes the existing back stack before MainActivity
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.requireActivity().finish();
    }

    @Override
    public final void onFailure(String message) {
        // Failure only restores the form; this callback shows no message for it.
        this.host.setLoading(false);
        this.host.setFormEnabled(true);
    }

    @Override
    public final void onLoginSuccess(LoginBean loginBean) {
        loginBean.getUserId();
    }

    @Override
    public final void onLoginFailure(String error) {
    }

    @Override
    public final void onDeactivateSuccess() {
    }

    @Override
    public final void onDeactivateFailure(String error) {
    }
}
