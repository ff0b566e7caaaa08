/*
 * Handles the outcome of device registration: on success it calls NetworkManager.getInstance with
 * the main activity and its security holder's secureNative value; on failure it does nothing.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.MainActivity;

public final class MainDeviceRegistrationCallback implements DeviceManager.DeviceRegistrationCallback {
    public final MainActivity activity;

    public MainDeviceRegistrationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onFailure(String str) {
    }

    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onSuccess(String str) {
        MainActivity mainActivity = this.activity;
        // The returned instance is discarded; only the call is made.
        NetworkManager.getInstance(mainActivity, mainActivity.securityHolder.secureNative);
    }
}
