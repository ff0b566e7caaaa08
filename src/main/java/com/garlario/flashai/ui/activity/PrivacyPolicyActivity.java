/*
 * Shows the privacy-policy prompt, or skips it and opens MainActivity when the stored
 * "privacy_agreed" flag in "app_settings" is already true. Otherwise it makes the two agreement
 * titles in the prompt text clickable through PolicyLinkSpan and hands the agree and disagree taps
 * to PrivacyButtonClickListener.
 */
package com.garlario.flashai.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garlario.flash.obfuscated.PolicyLinkSpan;
import com.garlario.flash.obfuscated.PrivacyButtonClickListener;
import com.garlario.flashai.R;

/**
 * 隐私政策弹窗Activity
 * 
 * 功能：
 * - 支持查看用户协议和隐私政策
 * - 用户已同意时直接进入主界面
 */
public class PrivacyPolicyActivity extends BaseActivity {
    
    // 协议标识常量
    private static final int AGREEMENT_USER = 0;
    /**
     * Passed to PolicyLinkSpan to choose which agreement a tapped keyword opens.
     */
    private static final int AGREEMENT_PRIVACY = 1;
    
    /**
     * Assigned only when the prompt is shown; after the early return for an agreed user all three
     * stay null.
     */
    public TextView contentText;
    public TextView agreeButton;
    public TextView disagreeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        
        // 设置状态栏和导航栏为白色图标
        setWhiteStatusBarIcons();
        // 设置透明导航栏
        setTransparentNavigationBar(null);
        
        // 检查用户是否已经同意隐私政策
        SharedPreferences cacheData = getSharedPreferences("app_settings", MODE_PRIVATE);
        
        // finish() removes this screen, so back from MainActivity does not return to the prompt;
        // the return skips all view setup.
        if (cacheData.getBoolean("privacy_agreed", false)) {
            // 已同意，直接进入主界面
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // The dark background and the prompt card are applied only for a user who has not agreed
        // yet.
        findViewById(R.id.cl_container).setBackgroundResource(R.color.colorDarkBackground);
        findViewById(R.id.cv_p).setVisibility(View.VISIBLE);

        
        // 初始化视图
        contentText = findViewById(R.id.tv_content);
        agreeButton = findViewById(R.id.btn_agree);
        disagreeButton = findViewById(R.id.btn_disagree);

        // 设置内容文本，协议关键词可点击
        String fullText = contentText.getText().toString();
        SpannableString ss = new SpannableString(fullText);
        
        // 查找协议关键词（《用户协议》和《隐私政策》）并设置点击区域
        String userProtocol = "《用户协议》";
        String privacyProtocol = "《隐私政策》";
        
        // indexOf finds only the first occurrence, and a missing keyword gives -1, so no span is
        // added. Example: in "请阅读《用户协议》…", userStart is 3 and the span covers indices 3 to 9,
        // since the keyword is 6 characters long.
        int userStart = fullText.indexOf(userProtocol);
        if (userStart >= 0) {
            ClickableSpan userSpan = new PolicyLinkSpan(this, AGREEMENT_USER);
            ss.setSpan(userSpan, userStart, userStart + userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        int privacyStart = fullText.indexOf(privacyProtocol);
        if (privacyStart >= 0) {
            ClickableSpan privacySpan = new PolicyLinkSpan(this, AGREEMENT_PRIVACY);
            ss.setSpan(privacySpan, privacyStart, privacyStart + privacyProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        contentText.setText(ss);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the keywords could not be tapped.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置按钮点击事件
        agreeButton.setOnClickListener(new PrivacyButtonClickListener(this, 0));
        
        // Both buttons share PrivacyButtonClickListener; agree is built with 0 and disagree with
        // 1.
        disagreeButton.setOnClickListener(new PrivacyButtonClickListener(this, 1));
    }

}
