/*
 * Login screen fragment. initData fetches the device and auth manager singletons, and initViews
 * binds the inputs, the button and the register link. initListeners gives each clickable view an
 * AuthClickListener with its own code. onResume sends a user who is already logged in to
 * MainActivity in a new task and finishes the host.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlario.flashai.R;
import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.ui.activity.MainActivity;

public class LoginFragment2 extends BaseFragment {
    public EditText usernameInput, passwordInput;
    public Button loginButton;
    public TextView registerLink;
    public DeviceManager deviceManager;
    public UserAuthManager authManager;

    @Override
    public final void initData() {
        // requireContext throws when the fragment is not attached, so initData must run after
        // attach.
        deviceManager = DeviceManager.getInstance(requireContext());
        authManager = UserAuthManager.getInstance(requireContext(), SecureNativeManager.getInstance(requireContext()));
    }

    @Override
    public final void initViews(View view) {
        usernameInput = view.findViewById(R.id.username_input);
        passwordInput = view.findViewById(R.id.password_input);
        loginButton = view.findViewById(R.id.login_button);
        registerLink = view.findViewById(R.id.register_link);
    }

    @Override
    public final void initListeners() {
        // The second argument differs per view: 0 for the login button, 1 for the register link, 2
        // for the test-account button and 3 for the WeChat button.
        loginButton.setOnClickListener(new AuthClickListener(this, 0));
        registerLink.setOnClickListener(new AuthClickListener(this, 1));
        // requireView throws until onCreateView has returned a view. The test-account button is
        // null-checked as optional, but the WeChat button is not.
        View fillTestAccountBtn = requireView().findViewById(R.id.fill_test_account);
        if (fillTestAccountBtn != null) {
            fillTestAccountBtn.setOnClickListener(new AuthClickListener(this, 2));
        }
        Button wechatLoginBtn = requireView().findViewById(R.id.btn_wechat_login);
        wechatLoginBtn.setOnClickListener(new AuthClickListener(this, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auth_login, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // authManager is set in initData, so initData must run before the first onResume.
        if (authManager.isLoggedIn()) {
            ToastUtil.show("欢迎回来！");
            Intent intent = new Intent(FlashDreamActivityManager.getInstance().getCurrentActivity(), MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK replace any flags already on the
            // intent, and finish also closes the host activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        }
    }

    /** Clears the error marks of both inputs before a new attempt. */
    public final void clearErrors() {
        usernameInput.setError(null);
        passwordInput.setError(null);
    }

    /**
     * The WeChat and test-account buttons are left as they are.
     */
    public final void setFormEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        usernameInput.setEnabled(enabled);
        passwordInput.setEnabled(enabled);
        registerLink.setEnabled(enabled);
    }

}
