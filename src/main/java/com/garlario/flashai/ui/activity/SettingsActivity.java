/*
 * Shows the settings screen: a fixed version label, a logout button and a RecyclerView whose
 * SettingsAdapter is given this activity. handleSettingsClick maps a section number and the item's
 * display title to an action, such as opening account cancellation, clearing the image cache,
 * opening an agreement page or requesting customer-service details.
 */
package com.garlario.flashai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlario.flash.obfuscated.ClickDispatcher2;
import com.garlario.flash.obfuscated.DiskCacheClearThread;
import com.garlario.flash.obfuscated.WeChatServiceCallback;
import com.garlario.flash.obfuscated.SettingsAdapter;
import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.R;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.util.preferences.UserPreferences;

import retrofit2.Call;

public class SettingsActivity extends BaseActivity {

    /**
     * A shared static value that is not read or written anywhere in this screen.
     */
    public static int defaultOption;

    public RecyclerView settingsRecyclerView;

    /**
     * Built with the secureNative of the application-wide SecureNativeManager, after the click
     * listeners are set.
     */
    public UserPreferences userPreferences;

    /**
     * The version label is fixed text and is not read from the package info.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // 设置标题栏
        setupTitleBar("设置", true, false);
        
        // 设置状态栏和导航栏为白色图标
        setWhiteStatusBarIcons();
        // 设置透明导航栏
        setTransparentNavigationBar(null);

        // 初始化视图
        settingsRecyclerView = findViewById(R.id.settings_recycler_view);
        FrameLayout bottomLogoutContainer = findViewById(R.id.bottom_logout_container);

        // 设置版本号
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("当前版本：v1.0.1");

        // 设置退出按钮点击事件
        TextView btnLogout = findViewById(R.id.btn_logout);
        if (btnLogout != null) {
            // The logout action is handed to ClickDispatcher2 with code 10; the button is optional
            // in the layout, hence the null check.
            btnLogout.setOnClickListener(new ClickDispatcher2(this, 10));
        }

        SecureNative secureNative = SecureNativeManager.getInstance(getApplicationContext()).secureNative;

        // 初始化用户偏好设置
        userPreferences = new UserPreferences(getApplicationContext(), secureNative);

        // 设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        settingsRecyclerView.setLayoutManager(layoutManager);

        // 创建适配器
        SettingsAdapter adapter = new SettingsAdapter(this);
        // The adapter gets this activity, whose static handleSettingsClick maps item taps to
        // actions.
        settingsRecyclerView.setAdapter(adapter);
    }

    // 处理设置项点击事件
    public static void handleSettingsClick(SettingsActivity activity, int section, String title) {

        // Items are matched by section (0 account, 1 general, 2 help and feedback) and exact title
        // text, so renaming an item's title changes which branch it reaches; a title that matches
        // no branch does nothing.
        if (section == 0) { // 账户设置
            if ("头像".equals(title)) {

            } else if ("昵称".equals(title)) {

            } else if ("ID".equals(title)) {

            } else if ("账号安全".equals(title)) {

            } else if ("绑定手机".equals(title)) {

            } else if ("绑定邮箱".equals(title)) {

            }
        } else if (section == 1) { // 通用设置
            if ("注销账号".equals(title)) {
                Intent intent = new Intent(activity, AccountCancellationActivity.class);
                activity.startActivity(intent);
            } else if ("清除缓存".equals(title)) {
                // 清除Glide缓存
                Glide.get(activity).clearMemory();
                // The memory cache is cleared on the calling thread, while disk clearing runs on a
                // DiskCacheClearThread started here.
                new DiskCacheClearThread(activity).start();
                
                // The toast is shown at once, before the disk-clearing thread has finished.
                Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
            } else if ("应用版本".equals(title)) {

            } else if ("检查更新".equals(title)) {

                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else if (section == 2) { // 帮助与反馈
            if ("用户服务协议".equals(title)) {
                // Each agreement opens through the inherited openWebPage with its own page address
                // and the same text as the screen title.
                activity.openWebPage("https://www.pictureapp.example/UserServiceAgreement.html", "用户服务协议");
            } else if ("隐私政策".equals(title)) {
                activity.openWebPage("https://www.pictureapp.example/PrivacyPolicy.html", "隐私政策");
            } else if ("会员服务协议".equals(title)) {
                activity.openWebPage("https://www.pictureapp.example/MembershipServiceAgreement.html", "会员服务协议");
            } else if ("算法公示".equals(title)) {
                activity.openWebPage("https://www.pictureapp.example/AlgorithmDisclosure.html", "算法公示");
            } else if ("意见反馈".equals(title)) {
                // If the package name is empty, a fixed placeholder name is used so the request
                // still carries a value.
                String appPackageName = activity.getBaseContext().getApplicationInfo().packageName;
                if (TextUtils.isEmpty(appPackageName)) {
                    appPackageName = "com.example.app";
                }

                // The customer-service lookup is keyed by package name and runs asynchronously;
                // WeChatServiceCallback handles the reply.
                Call call = NetworkManager.getIns()
                        .createService(CommonDataApi.class).getCustomerByAppPackName(appPackageName);
                call.enqueue(new WeChatServiceCallback());
            } else if ("帮助与反馈".equals(title)) {

            } else if ("关于我们".equals(title)) {

            } else if ("联系客服".equals(title)) {

            }
        }
    }

}
