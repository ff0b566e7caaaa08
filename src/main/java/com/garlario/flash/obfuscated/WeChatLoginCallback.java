/*
 * Handles WeChat login results for a LoginFragment. On success it ensures the device is
 * registered, passing the WeChat id on through a DeviceRegistrationHandler; on failure or cancel
 * it shows a toast and re-enables the login form.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.WeChatAuthManager;

public final class WeChatLoginCallback implements WeChatAuthManager.WeChatAuthCallback {
    public final LoginFragment owner;

    public WeChatLoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String weixinId) {
        LoginFragment owner = this.owner;
        owner.ensureDeviceRegistered(new DeviceRegistrationHandler(owner, weixinId));
    }

    @Override
    public final void onFailure(String message) {
        String errorText = CommonUtils.concat("微信登录失败: ", message);
        LoginFragment owner = this.owner;
        // getClass only dereferences owner, so a null owner throws before the toast is shown.
        owner.getClass();
        ToastUtil.showToast(errorText);
        // Re-enabled so the user can retry after a failed login.
        owner.setFormEnabled(true);
    }

    @Override
    public final void onCancel() {
        LoginFragment owner = this.owner;
        owner.getClass();
        ToastUtil.showToast("您已取消微信登录");
        owner.setFormEnabled(true);
    }
}
