/*
 * An authentication callback that reports results to the login screen owned by a device
 * registration handler. Generic success re-enables the form, shows a login-success toast and
 * navigates onward. Generic failure re-enables the form and shows the given message. The
 * deactivation and login-specific callbacks take no action on the screen.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.model.auth.LoginBean;

public final class LoginCallbackAdapter implements UserAuthManager.AuthCallback {
    public final DeviceRegistrationHandler host;

    public LoginCallbackAdapter(DeviceRegistrationHandler deviceRegistrationHandler) {
        this.host = deviceRegistrationHandler;
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onDeactivateFailure(String str) {
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onDeactivateSuccess() {
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onLoginFailure(String str) {
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onLoginSuccess(LoginBean loginBean) {
        // Reads the user id and discards it, so a successful login changes nothing here.
        loginBean.getUserId();
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onSuccess(String str, String str2) {
        LoginFragment loginFragment = this.host.owner;
        // Both outcomes re-enable the form before anything else happens.
        loginFragment.setFormEnabled(true);
        loginFragment.getClass();
        ToastUtil.show("登录成功");
        loginFragment.getClass();
        // navigateAfterLogin is static, so the preceding getClass call only acts as a null check
        // on the fragment.
        LoginFragment.navigateAfterLogin();
    }

    @Override // com.garlario.flashai.auth.UserAuthManager.AuthCallback
    public final void onFailure(String str) {
        LoginFragment loginFragment = this.host.owner;
        loginFragment.setFormEnabled(true);
        loginFragment.getClass();
        // The failure string is shown unchanged as the toast text.
        ToastUtil.show(str);
    }
}
