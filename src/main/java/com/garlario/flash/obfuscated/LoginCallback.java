/*
 * Passes UserAuthManager.AuthCallback results to the login screen reached through presenter.owner.
 * On success it re-enables the form, shows a toast and calls LoginFragment.navigateAfterLogin. On
 * failure it only re-enables the form. The deactivate callbacks and onLoginFailure do nothing.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.model.auth.LoginBean;

public final class LoginCallback implements UserAuthManager.AuthCallback {
    public final AutoLoginCallback presenter;

    public LoginCallback(AutoLoginCallback autoLoginCallback) {
        this.presenter = autoLoginCallback;
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onSuccess(String str, String str2) {
        // Both string arguments go unused. The owner is read when the callback fires, so the
        // presenter must already hold it by then.
        LoginFragment loginFragment = this.presenter.owner;
        // The form is re-enabled before the toast and the navigation, matching the failure path,
        // so both onSuccess and onFailure leave the form enabled.
        loginFragment.setFormEnabled(true);
        loginFragment.getClass();
        ToastUtil.showToast("登录成功");
        loginFragment.getClass();
        LoginFragment.navigateAfterLogin();
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onFailure(String str) {
        this.presenter.owner.setFormEnabled(true);
    }

    @Override
    public final void onDeactivateFailure(String str) {
    }

    @Override
    public final void onDeactivateSuccess() {
    }

    @Override
    public final void onLoginFailure(String str) {
    }

    @Override
    public final void onLoginSuccess(LoginBean loginBean) {
        loginBean.getUserId();
    }
}
