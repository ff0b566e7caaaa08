/*
 * Handles the device registration result during login. On failure it re-enables the login form and
 * shows the error in a toast. On success it starts a WeChat login with the device ID given at
 * construction, not the success argument, and a LoginCallbackAdapter wrapping this handler
 * receives the outcome.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.device.DeviceManager;

public final class DeviceRegistrationHandler implements DeviceManager.DeviceRegistrationCallback {
    public final LoginFragment owner;
    public final String deviceId;

    public DeviceRegistrationHandler(LoginFragment loginFragment, String str) {
        this.owner = loginFragment;
        this.deviceId = str;
    }

    @Override
    public final void onFailure(String str) {
        this.owner.setFormEnabled(true);
        ToastUtil.showMessage("设备注册失败: " + str);
    }

    @Override
    public final void onSuccess(String str) {
        UserAuthManager userAuthManager = this.owner.authManager;
        LoginCallbackAdapter loginCallbackAdapter = new LoginCallbackAdapter(this);
        userAuthManager.loginWithWechat(this.deviceId, loginCallbackAdapter);
    }
}
