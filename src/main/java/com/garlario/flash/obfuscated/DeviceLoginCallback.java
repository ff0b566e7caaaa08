/*
 * Links device registration to user login. It keeps the credentials from the login form, and once
 * the device registers successfully it logs in with them. The login outcome goes to a
 * LoginCallback2 for the same fragment.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.device.DeviceManager;

public final class DeviceLoginCallback implements DeviceManager.DeviceRegistrationCallback {
    public final LoginFragment2 host;
    public final String username;
    public final String password;

    public DeviceLoginCallback(LoginFragment2 host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    /**
     * The error text is not shown; loading is turned off and the form is enabled again so that the
     * user can retry.
     */
    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onFailure(String error) {
        LoginFragment2 loginFragment = host;
        loginFragment.setLoading(false);
        loginFragment.setFormEnabled(true);
    }

    @Override // com.garlario.flashai.device.DeviceManager.DeviceRegistrationCallback
    public final void onSuccess(String backendToken) {
        UserAuthManager authManager = host.authManager;
        LoginCallback2 callback = new LoginCallback2(host);
        authManager.login(username, password, callback);
    }
}
