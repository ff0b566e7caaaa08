package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.model.auth.LoginBean;

/**
 * Answer of user/register. After a successful registration it logs in with the same credentials
 * (LoginAuthCallback shows the outcome); a refused registration re-enables the form and shows why.
 */
public final class RegisterCallback implements UserAuthManager.AuthCallback {
    public final RegisterFragment fragment;
    public final String username;
    public final String password;

    public RegisterCallback(RegisterFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSuccess(String userId, String token) {
        fragment.authManager.login(username, password, new LoginAuthCallback(this));
    }

    @Override
    public final void onFailure(String errorMsg) {
        fragment.setLoading(false);
        ToastUtil.show(errorMsg);
    }

    @Override
    public final void onLoginSuccess(LoginBean loginBean) {
    }

    @Override
    public final void onLoginFailure(String errorMessage) {
    }

    @Override
    public final void onDeactivateSuccess() {
    }

    @Override
    public final void onDeactivateFailure(String errorMessage) {
    }
}
