/*
 * Dispatches clicks on the login screen by an action code fixed at construction. Code 0 goes back,
 * 1 starts WeChat login, 2 validates and submits the username and password form, 3 opens the
 * registration screen, and 4 fills the form with preset values. Code 5 opens the user service
 * agreement page, and any other code opens the privacy policy page. Both login paths first require
 * the agreement to be checked, then go through ensureDeviceRegistered with a callback object that
 * carries out the login. The WeChat manager is created lazily and kept on the fragment.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.garlario.flashai.R;
import com.garlario.flashai.auth.WeChatAuthManager;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.utils.AgreementUtils;

public final class LoginFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    public LoginFragmentClickListener(LoginFragment loginFragment, int i) {
        this.action = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // getActivity is null once the fragment is detached, and then the click is
                // ignored.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().onBackPressed();
                    return;
                }
                return;
            case 1:
                LoginFragment loginFragment = this.fragment;
                // If the agreement is not checked, the click ends here with no login attempt.
                if (AgreementUtils.isAgreementChecked(loginFragment.requireView(), loginFragment.requireContext())) {
                    // Only a click that finds no stored manager creates one and stores it on the
                    // fragment, so the install check and callback registration below run just on
                    // that click.
                    if (loginFragment.wechatAuthManager == null) {
                        WeChatAuthManager weChatAuthManager = WeChatAuthManager.getInstance(loginFragment.requireContext());
                        loginFragment.wechatAuthManager = weChatAuthManager;
                        if (!weChatAuthManager.isWeChatInstalled()) {
                            ToastUtil.show("请先安装微信客户端");
                            return;
                        }
                        WeChatLoginCallback weChatLoginCallback = new WeChatLoginCallback(loginFragment);
                        loginFragment.wechatAuthManager.registerCallback(weChatLoginCallback);
                    }
                    loginFragment.ensureDeviceRegistered(new WeChatLoginAction(loginFragment));
                    return;
                }
                return;
            case 2:
                LoginFragment loginFragment2 = this.fragment;
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String trim = loginFragment2.usernameInput.getText().toString().trim();
                String trim2 = loginFragment2.passwordInput.getText().toString().trim();
                // The username is checked first, so with both fields empty only the username
                // prompt is shown and that field gets focus.
                if (trim.isEmpty() || trim2.isEmpty()) {
                    if (trim.isEmpty()) {
                        ToastUtil.show("请输入用户名或手机号");
                        loginFragment2.usernameInput.requestFocus();
                        return;
                    } else if (trim2.isEmpty()) {
                        ToastUtil.show("请输入密码");
                        loginFragment2.passwordInput.requestFocus();
                        return;
                    } else {
                        return;
                    }
                } else if (AgreementUtils.isAgreementChecked(loginFragment2.requireView(), loginFragment2.requireContext())) {
                    ToastUtil.show("登录中...");
                    // The form is disabled before the login that ensureDeviceRegistered starts, so
                    // the inputs cannot be changed while the request is in flight.
                    loginFragment2.setFormEnabled(false);
                    loginFragment2.ensureDeviceRegistered(new AutoLoginCallback(loginFragment2, trim, trim2));
                    return;
                } else {
                    return;
                }
            case 3:
                LoginFragment loginFragment3 = this.fragment;
                // A host activity of any other type leaves the click without effect.
                if (loginFragment3.getActivity() instanceof AuthActivity) {
                    AuthActivity authActivity = (AuthActivity) loginFragment3.getActivity();
                    RegisterFragment registerFragment = new RegisterFragment();
                    FragmentTransaction beginTransaction = authActivity.getSupportFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.auth_nav_host_fragment, registerFragment);
                    // Putting the transaction on the back stack lets the back button return to
                    // this login fragment.
                    beginTransaction.addToBackStack(null);
                    beginTransaction.commit();
                    return;
                }
                return;
            case 4:
                LoginFragment loginFragment4 = this.fragment;
                // Fills both inputs with fixed values without submitting the form.
                loginFragment4.usernameInput.setText("test_user");
                loginFragment4.passwordInput.setText("YOUR_TEST_PASSWORD");
                return;
            case 5:
                LoginFragment loginFragment5 = this.fragment;
                // openWebPage exists on BaseActivity, so a context of any other type ignores the
                // click.
                if (loginFragment5.getContext() instanceof BaseActivity) {
                    ((BaseActivity) loginFragment5.getContext()).openWebPage("https://www.app-provider.example/UserServiceAgreement.html", "用户服务协议");
                    return;
                }
                return;
            default:
                LoginFragment loginFragment6 = this.fragment;
                // Same guard as case 5, used for the privacy policy page.
                if (loginFragment6.getContext() instanceof BaseActivity) {
                    ((BaseActivity) loginFragment6.getContext()).openWebPage("https://www.app-provider.example/PrivacyPolicy.html", "隐私政策");
                    return;
                }
                return;
        }
    }
}
