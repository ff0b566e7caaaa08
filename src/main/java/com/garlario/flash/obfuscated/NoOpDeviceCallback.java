/*
 * Device registration callback whose success and failure handlers both do nothing, so their
 * messages are discarded.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.device.DeviceManager;

public final class NoOpDeviceCallback implements DeviceManager.DeviceRegistrationCallback {
    @Override
    public final void onSuccess( String message) {
    }

    @Override
    public final void onFailure( String message) {
    }
}
