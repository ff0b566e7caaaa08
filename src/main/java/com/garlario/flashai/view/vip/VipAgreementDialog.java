/*
 * Shows a full-screen confirmation dialog for VIP terms, with a gradient agree button, a close
 * button and two tappable text items. onCreate sets up the window, finds the views, paints the
 * button and wires the clicks, in that order. The caller can pass in a CheckBox through
 * setCheckBox; agreeing or tapping either text item ticks it, and closing leaves it unchanged. The
 * agree and close buttons notify an optional OnDialogActionListener and then dismiss the dialog.
 */
package com.garlario.flashai.view.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.WebViewActivity;

/**
 * VIP协议确认弹窗
 * 点击外部区域不会关闭，只能通过按钮关闭
 */
public class VipAgreementDialog extends Dialog {
    
    private static final String TAG = "VipAgreementDialog";
    
    // 视图控件
    private ImageView closeButton;           // 关闭按钮
    private TextView userAgreementText;      // 用户协议文字
    private TextView autoRenewalText;        // 自动续费文字
    private TextView agreeButton;            // 同意并立即开通按钮
    private CheckBox checkBox; // 由外部设置的协议勾选框
    
    // 渐变颜色
    private int[] gradientColors;
    
    // 事件监听回调
    private OnDialogActionListener dialogActionListener;
    
    public interface OnDialogActionListener {
        void onAgree();  // 同意事件
        void onCancel();   // 取消事件
    }
    
    /**
     * 构造函数
     */
    public VipAgreementDialog(@NonNull Context context, int[] gradientColors) {
        // gradientColors may be null or hold fewer than two entries; setupGradientBackground then
        // swaps in a fixed default pair.
        super(context, R.style.VipDialogTheme);
        this.gradientColors = gradientColors;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 移除标题栏
        setContentView(R.layout.dialog_vip_agreement);
        
        // 设置对话框属性
        setupWindow();
        
        // 初始化视图
        initViews();
        
        // 设置渐变背景
        setupGradientBackground();
        
        // 设置监听器
        setupListeners();
    }
    
    /**
     * 设置窗口属性
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogNoAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.5f; // 设置半透明背景，0.0f完全透明，1.0f完全不透明
            window.setAttributes(params);
            
            // 设置窗口背景为透明，确保我们自定义的背景可以正常显示
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 应用弹窗窗口样式
            BaseActivity.applyDialogWindowStyle(this, 0);
        }
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        autoRenewalText = findViewById(R.id.tv_auto_renewal);
        agreeButton = findViewById(R.id.btn_agree);
    }
    
    /**
     * 设置渐变背景
     */
    private void setupGradientBackground() {
        // 渐变背景
        int[] colorsToUse = gradientColors;
        // Example: passing null or a single color replaces the field with the default pair; two or
        // more colors are used as given, from left to right.
        if (colorsToUse == null || colorsToUse.length < 2) {
            gradientColors = new int[]{
                Color.parseColor("#9C7EFF"), 
                Color.parseColor("#8369E8")
            };
        }
        GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, 
            gradientColors);
        // The 24dp corner radius is truncated to whole pixels by dpToPx.
        gradientDrawable.setCornerRadius(dpToPx(24));
        agreeButton.setBackground(gradientDrawable);
    }
    
    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 关闭按钮
        closeButton.setOnClickListener(this::handleDialogCancel);
        
        // 同意并立即开通按钮
        agreeButton.setOnClickListener(this::handleAgree);
        
        // 用户协议点击：勾选CheckBox
        userAgreementText.setOnClickListener(this::handleCheckBox);
        
        // 自动续费协议点击：打开协议链接
        autoRenewalText.setOnClickListener(this::handleUserAgreement);
        
        // 设置外部点击无效
        setCanceledOnTouchOutside(false);
    }


    

    
    /**
     * 处理关闭按钮点击 - 取消购买
     */
    private void handleDialogCancel(View v) {
        // 通知监听器
        if (dialogActionListener != null) {
            // Cancel leaves the checkbox unchanged, unlike the other three click handlers.
            dialogActionListener.onCancel();
        }
        
        // 关闭弹窗
        dismiss();
    }
    
    /**
     * 处理同意并立即开通按钮点击
     */
    private void handleAgree(View v) {
        // 勾选CheckBox
        if (checkBox != null) {
            // The box is ticked before onAgree, so a listener that reads it sees it checked.
            checkBox.setChecked(true);
        }
        
        // 通知监听器
        if (dialogActionListener != null) {
            dialogActionListener.onAgree();
        }
        
        // 关闭弹窗
        dismiss();
    }
    
    /**
     * 处理协议文字点击 - 勾选CheckBox
     */
    private void handleCheckBox(View v) {
        // 自动勾选CheckBox
        if (checkBox != null) {
            checkBox.setChecked(true);
        }
    }
    
    /**
     * 处理协议链接点击 - 打开会员服务协议并勾选CheckBox
     */
    private void handleUserAgreement(View v) {
        // 打开协议链接
        String agreementUrl = "https://www.appsite.example/MembershipServiceAgreement.html";
        // Opens the agreement page in the in-app web view with a fixed title and then ticks the
        // checkbox; the dialog itself stays open.
        Intent intent = WebViewActivity.createIntent(getContext(), agreementUrl, "会员服务协议");
        getContext().startActivity(intent);
        
        // 勾选CheckBox
        if (checkBox != null) {
            checkBox.setChecked(true);
        }
    }
    
    /**
     * 设置协议勾选框（供外部调用）
     */
    public void setCheckBox(CheckBox checkBox) {
        // Stores a reference to the caller's view, so later ticks change that view directly;
        // without this call the handlers skip ticking.
        this.checkBox = checkBox;
    }
    
    /**
     * 设置事件监听器
     */
    public void setDialogActionListener(OnDialogActionListener listener) {
        this.dialogActionListener = listener;
    }
    
    @Override
    public void show() {
        // Window animations are turned off again before each show, because setupWindow runs only
        // when the dialog is first created.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        }
        // 显示弹窗
        super.show();
    }
    
    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Example: 24dp at density 2.75 gives 66px.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    
}
