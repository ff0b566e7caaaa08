/*
 * Handles taps on the login screen, with the mode fixed at construction choosing one action
 * against the shared LoginFragment2: submitting the username and password form, opening the
 * registration screen, filling the form with sample values, or starting a WeChat login. The login
 * path clears old errors and checks both trimmed fields in order. It then locks the form and hands
 * the credentials to a DeviceLoginCallback, which either gets a stored device UUID directly or is
 * passed to device registration. Any mode other than 0, 1 or 2 runs the WeChat branch.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.garlario.flashai.R;
import com.garlario.flashai.auth.WeChatAuthManager;
import com.garlario.flashai.ui.activity.AuthActivity;

/**
 * Click listener for the login screen; {@link #mode} selects the action.
 */
public final class AuthClickListener implements View.OnClickListener {
    /**
     * Read only by onClick: 0 login, 1 register, 2 fill form, and every other value starts the
     * WeChat login.
     */
    public final int mode;
    public final LoginFragment2 fragment;

    public AuthClickListener(LoginFragment2 instance, int mode) {
        this.mode = mode;
        this.fragment = instance;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Runs the login flow
                this.fragment.clearErrors();

                // Both fields are trimmed, so input made only of spaces counts as empty and blocks
                // submission.
                String username = this.fragment.usernameInput.getText().toString().trim();
                String password = this.fragment.passwordInput.getText().toString().trim();

                // Username is checked first, so with both fields empty only the username toast
                // shows and focus goes to that field.
                if (username.isEmpty()) {
                    ToastUtil.show("请输入用户名或手机号");
                    this.fragment.usernameInput.requestFocus();
                } else if (password.isEmpty()) {
                    ToastUtil.show("请输入密码");
                    this.fragment.passwordInput.requestFocus();
                } else {
                    // Loading state and the form lock are set before the device step, whichever
                    // device path follows.
                    this.fragment.setLoading(true);
                    this.fragment.setFormEnabled(false);
                    DeviceLoginCallback loginCallback = new DeviceLoginCallback(this.fragment, username, password);

                    // A stored UUID is used only when the manager reports it valid and the
                    // synchronous read is non-empty; otherwise the same callback goes to
                    // registerDevice, so both paths meet in DeviceLoginCallback.
                    if (this.fragment.deviceManager.hasValidDeviceUuid()) {
                        String deviceUuid = this.fragment.deviceManager.getDeviceUuidSync();
                        if (deviceUuid != null && !deviceUuid.isEmpty()) {
                            loginCallback.onSuccess(deviceUuid);
                        } else {
                            this.fragment.deviceManager.registerDevice(loginCallback);
                        }
                    } else {
                        this.fragment.deviceManager.registerDevice(loginCallback);
                    }
                }
                break;

            case 1:
                // Switches to the register fragment
                Fragment parentFragment = this.fragment;
                // With a detached fragment or a host other than AuthActivity the tap does nothing.
                if (parentFragment.getActivity() instanceof AuthActivity) {
                    AuthActivity authActivity = (AuthActivity) parentFragment.getActivity();
                    RegisterFragment registerFragment = new RegisterFragment();
                    // The transaction goes on the back stack, so Back returns to the login form.
                    authActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.auth_nav_host_fragment, registerFragment)
                            .addToBackStack(null)
                            .commit();
                }
                break;

            case 2:
                // Fills test credentials
                this.fragment.usernameInput.setText("demo_user");
                this.fragment.passwordInput.setText("YOUR_PASSWORD");
                break;

            default:
                // WeChat login
                Fragment wxFragment = this.fragment;
                // Checks run in order (SDK handle, app installed, login request), and each failure
                // shows its own toast and stops there.
                WeChatAuthManager wxManager = WeChatAuthManager.getInstance();
                IWXAPI wxApi = wxManager.getWXApi();
                
                if (wxApi == null) {
                    Toast.makeText(wxFragment.getContext(), "微信SDK初始化失败", Toast.LENGTH_SHORT).show();
                } else if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(wxFragment.getContext(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
                } else {
                    boolean loginSuccess = wxManager.loginWithWeChat();
                    if (!loginSuccess) {
                        Toast.makeText(wxFragment.getContext(), "发起微信登录失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }
}
