/*
 * Continues a login after device registration: on success it logs in with the stored user name and
 * password, and on failure it turns the login form back on and shows the error text in a toast.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.device.DeviceManager;

public final class AutoLoginCallback implements DeviceManager.DeviceRegistrationCallback {
    public final LoginFragment owner;
    public final String userName;
    public final String password;

    public AutoLoginCallback(LoginFragment loginFragment, String str, String str2) {
        this.owner = loginFragment;
        this.userName = str;
        this.password = str2;
    }

    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onFailure(String str) {
        // Turning the form back on lets the user retry after a failed registration.
        this.owner.setFormEnabled(true);
        ToastUtil.show("设备注册失败: " + str);
    }

    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onSuccess(String str) {
        // Login runs only after registration succeeds, and LoginCallback receives this object.
        UserAuthManager userAuthManager = this.owner.authManager;
        LoginCallback loginCallback = new LoginCallback(this);
        userAuthManager.login(this.userName, this.password, loginCallback);
    }
}
