package com.garlario.flash.obfuscated;

import com.garlario.flashai.device.DeviceManager;

/**
 * Once the device is registered, sends the WeChat authorisation request; WeChatLoginCallback gets
 * its answer. A request that WeChat does not take re-enables the form.
 */
public final class WeChatLoginAction implements DeviceManager.DeviceRegistrationCallback {
    public final LoginFragment owner;

    public WeChatLoginAction(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String deviceUuid) {
        if (!owner.wechatAuthManager.loginWithWeChat()) {
            ToastUtil.show("发起微信登录失败");
            owner.setFormEnabled(true);
        }
    }

    @Override
    public final void onFailure(String error) {
        ToastUtil.show("设备注册失败: " + error);
        owner.setFormEnabled(true);
    }
}
