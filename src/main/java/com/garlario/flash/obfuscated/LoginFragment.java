package com.garlario.flash.obfuscated;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.auth.WeChatAuthManager;
import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.AgreementUtils;
import com.garlario.flashai.utils.livedatas.LiveDataBus;

/**
 * Login screen with WeChat login, plus username and password login when the app enables it. The
 * int passed to each listener picks its action.
 */
public class LoginFragment extends BaseFragment {

    public TextView loginButton;
    public TextView registerLink;
    public EditText usernameInput; // 账号输入框
    public EditText passwordInput; // 密码输入框
    public View wechatLoginButton; // 微信登录按钮

    public DeviceManager deviceManager;
    public WeChatAuthManager wechatAuthManager;
    public UserAuthManager authManager;

    @Override
    public final void initView(View view) {
        View passworLL = view.findViewById(R.id.ll_password_t);
        // The password row and its fields follow the app-wide password-login flag (shown). GONE
        // removes them from the layout instead of leaving blank space.
        passworLL.setVisibility(FlashDreamApplication.instance.shown ? View.VISIBLE : View.GONE);
        // 初始化UI组件
        usernameInput = view.findViewById(R.id.username_input);
        usernameInput.setVisibility(FlashDreamApplication.instance.shown ? View.VISIBLE : View.GONE);
        passwordInput = view.findViewById(R.id.password_input);
        passwordInput.setVisibility(FlashDreamApplication.instance.shown ? View.VISIBLE : View.GONE);
        loginButton = view.findViewById(R.id.login_button);
        loginButton.setVisibility(FlashDreamApplication.instance.shown ? View.VISIBLE : View.GONE);
        registerLink = view.findViewById(R.id.register_link);
        wechatLoginButton = view.findViewById(R.id.wechat_login_button);

        // 设置用户协议和隐私政策的点击监听
        TextView userAgreement = view.findViewById(R.id.tv_user_agreement);
        // The number selects the action inside LoginFragmentClickListener, so it must match that
        // class's cases.
        userAgreement.setOnClickListener(new LoginFragmentClickListener(this, 5));
        
        TextView privacyPolicy = view.findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(new LoginFragmentClickListener(this, 6));
        
        // 使用统一的协议链接点击监听器工具类
        AgreementUtils.setupAgreementClickListeners(view, requireContext());

        // 初始化登录按钮状态
        updateLoginButtonState();
    }

    @Override
    public final void initData() {
        // Set here, and ensureDeviceRegistered dereferences it, so that method must not run before
        // initData.
        deviceManager = DeviceManager.getInstance(requireContext());
        authManager = UserAuthManager.getInstance(requireContext(), SecureNativeManager.getInstance(requireContext()));
    }

    @Override
    public final void initListeners() {
        // 关闭按钮
        View closeButtonContainer = requireView().findViewById(R.id.close_button_container);
        closeButtonContainer.setOnClickListener(new LoginFragmentClickListener(this, 0));

        // 微信登录按钮
        wechatLoginButton.setOnClickListener(new LoginFragmentClickListener(this, 1));

        // 账号密码登录按钮
        loginButton.setEnabled(true);
        loginButton.setOnClickListener(new LoginFragmentClickListener(this, 2));

        // 注册链接
        registerLink.setOnClickListener(new LoginFragmentClickListener(this, 3));
        // The test-account filler may be absent from the layout, hence the null check.
        View fillTestAccount = requireView().findViewById(R.id.fill_test_account);
        if (fillTestAccount != null)
            fillTestAccount.setOnClickListener(new LoginFragmentClickListener(this, 4));

        // 输入框文本变化监听
        usernameInput.addTextChangedListener(new OwnerTextWatcher(this, 0));

        passwordInput.addTextChangedListener(new OwnerTextWatcher(this, 1));
    }

    @Override
    public final void afterViewCreated(View view) {
    }

    /**
     * Only swaps the background style. The button stays enabled with empty fields, because
     * initListeners enables it unconditionally.
     */
    public final void updateLoginButtonState() {
        // Null-safe, so it can run before the inputs are bound. A missing field counts as empty.
        boolean usernameFilled = usernameInput != null && usernameInput.getText().length() > 0;
        boolean passwordFilled = passwordInput != null && passwordInput.getText().length() > 0;

        // 账号密码都填写时显示激活样式
        boolean canLogin = usernameFilled && passwordFilled;

        if (loginButton != null) {
            if (canLogin) {
                // 激活样式
                loginButton.setBackgroundResource(R.drawable.bg_login_button_active);
            } else {
                // 未激活样式
                loginButton.setBackgroundResource(R.drawable.bg_login_button_inactive);
            }
        }
    }

    /**
     * Static, so it needs no fragment instance. The refresh event is posted before the activity
     * stack is changed.
     */
    public static void navigateAfterLogin() {
        LiveDataBus.get()
                .with("refresh")
                .postValue(true);
        if (FlashDreamActivityManager.getInstance().containsActivity(TemplateExplorerActivity.class)) {
            FlashDreamActivityManager.getInstance().finishTopActivity(TemplateExplorerActivity.class);
        } else {
            FlashDreamActivityManager.getInstance().finishTopActivity(MainActivity.class);
        }

    }


    /**
     * requireView() throws once the fragment has no view, so call this only while the view exists.
     * The optional controls may be missing and are skipped.
     */
    public final void setFormEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        usernameInput.setEnabled(enabled);
        passwordInput.setEnabled(enabled);
        registerLink.setEnabled(enabled);
        View closeButtonContainer = requireView().findViewById(R.id.close_button_container);
        if (closeButtonContainer != null) {
            closeButtonContainer.setEnabled(enabled);
        }
        CheckBox checkboxAgreement = requireView().findViewById(R.id.checkbox_agreement);
        if (checkboxAgreement != null) {
            checkboxAgreement.setEnabled(enabled);
        }
        TextView userAgreement = requireView().findViewById(R.id.tv_user_agreement);
        if (userAgreement != null) {
            userAgreement.setEnabled(enabled);
        }
        TextView privacyPolicy = requireView().findViewById(R.id.tv_privacy_policy);
        if (privacyPolicy != null) {
            privacyPolicy.setEnabled(enabled);
        }
    }

    /**
     * With a valid stored UUID the callback runs at once. Otherwise a toast is shown and
     * DeviceManager reports through the same callback.
     */
    public final void ensureDeviceRegistered(DeviceManager.DeviceRegistrationCallback callback) {
        if (deviceManager.hasValidDeviceUuid()) {
            callback.onSuccess(deviceManager.getCurrentDeviceUuid());
            return;
        }
        ToastUtil.show("正在准备设备...");
        deviceManager.registerDevice(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Applied here and again in onResume and onConfigurationChanged, so the window is
        // fullscreen again after returning or after a configuration change.
        applyFullscreenWindow();
        return inflater.inflate(R.layout.fragment_phone_login, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyFullscreenWindow();

        // 检查登录状态
        if (authManager.isLoggedIn()) {
            ToastUtil.show("欢迎回来！");
            navigateAfterLogin();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyFullscreenWindow();
    }

    public final void applyFullscreenWindow() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

            // Starts from the current flags so bits set elsewhere are kept. Three layout and
            // fullscreen bits are added.
            int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            // Clearing the light-status-bar bit gives light icons over the transparent bar.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);

            // AuthActivity applies its own status bar style as well. Other hosts get only the
            // window flags above.
            if (getActivity() instanceof AuthActivity) {
                ((AuthActivity) getActivity()).applyStatusBarStyle(false);
            }
        }
    }
}
