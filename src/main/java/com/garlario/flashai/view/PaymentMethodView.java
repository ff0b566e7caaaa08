/*
 * A two-option payment picker that shows an icon, a name label and a switch hint, and flips
 * between the two options when the switch container is clicked. The choice lives in
 * currentPaymentMethod. Both ways of changing it, a click toggle or setPaymentMethod, then call
 * updatePaymentMethodUI so the icon and texts match. Only click toggles notify the listener;
 * setPaymentMethod changes the choice silently.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.flash.obfuscated.ClickDispatcher2;
import com.garlario.flashai.R;

/**
 * 支付方式选择组件
 * 1. 底部显示"(更换支付宝支付)"或"(更换微信支付)"可点击切换
 * 2. 默认显示微信图标
 */
public class PaymentMethodView extends FrameLayout {

    /**
     * These two ids are the only values setPaymentMethod accepts, so currentPaymentMethod always
     * holds one of them.
     */
    public static final int PAYMENT_ALIPAY = 0;  // 支付宝
    public static final int PAYMENT_WECHAT = 1;  // 微信支付

    private ImageView ivPaymentIcon;
    private TextView tvPaymentName;
    private TextView tvSwitchHint;
    private LinearLayout paymentSwitchContainer;

    // 当前选中的支付方式
    private int currentPaymentMethod = PAYMENT_WECHAT; // 默认微信支付

    // 监听器
    private OnPaymentMethodChangeListener listener;

    /**
     * Every constructor runs init, so the child views exist however the view is created.
     */
    public PaymentMethodView(Context context) {
        super(context);
        init(context);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图
     */
    private void init(Context context) {
        // Passing attachToRoot true adds the inflated children to this FrameLayout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_payment_method, this, true);

        ivPaymentIcon = findViewById(R.id.iv_payment_icon);
        tvPaymentName = findViewById(R.id.tv_payment_name);
        tvSwitchHint = findViewById(R.id.tv_switch_hint);
        // The layout must contain all four ids, or later calls on these fields fail.
        paymentSwitchContainer = findViewById(R.id.payment_switch_container);

        // 初始化显示微信支付
        updatePaymentMethodUI();

        // 点击切换支付方式
        paymentSwitchContainer.setOnClickListener(new ClickDispatcher2(this, 9));
    }

    /**
     * 供外部点击分发器调用的入口
     */
    public static void dispatchPaymentSwitchClick(PaymentMethodView view, View clicked) {
        // Forwards to the private toggle; view must not be null.
        view.handlePaymentSwitchClick(clicked);
    }

    /**
     * 处理点击事件分发
     */
    private void handlePaymentSwitchClick(View v) {

        // The clicked view is ignored, so any click routed here flips the option.
        togglePaymentMethod();
    }

    /**
     * 切换支付方式
     */
    private void togglePaymentMethod() {
        // 切换支付方式
        if (currentPaymentMethod == PAYMENT_ALIPAY) {
            // Any value other than PAYMENT_ALIPAY flips to PAYMENT_ALIPAY.
            currentPaymentMethod = PAYMENT_WECHAT;
        } else {
            currentPaymentMethod = PAYMENT_ALIPAY;
        }

        // The UI is refreshed before the listener is called, so a listener that reads the view
        // sees the new state.
        updatePaymentMethodUI();

        // 通知监听器
        if (listener != null) {
            listener.onPaymentMethodChanged(currentPaymentMethod, getPaymentMethodName());
        }
    }

    /**
     * 更新支付方式显示
     */
    private void updatePaymentMethodUI() {
        // For example, with 0 this shows the Alipay icon and offers WeChat in the hint; with 1 the
        // reverse.
        if (currentPaymentMethod == PAYMENT_ALIPAY) {
            ivPaymentIcon.setImageResource(R.drawable.ic_pay_alipay);
            tvPaymentName.setText("支付宝支付");
            tvSwitchHint.setText("(更换微信支付)");
        } else {
            ivPaymentIcon.setImageResource(R.drawable.ic_pay_wechat);
            tvPaymentName.setText("微信支付");
            tvSwitchHint.setText("(更换支付宝支付)");
        }
    }

    /**
     * 获取当前支付方式名称
     */
    public String getPaymentMethodName() {
        // Returns the same label that updatePaymentMethodUI shows.
        return currentPaymentMethod == PAYMENT_ALIPAY ? "支付宝支付" : "微信支付";
    }

    /**
     * 获取当前支付方式
     */
    public int getSelectedPaymentMethod() {
        return currentPaymentMethod;
    }

    /**
     * 设置支付方式变更监听器
     */
    public void setOnPaymentMethodChangeListener(OnPaymentMethodChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 手动设置支付方式
     */
    public void setPaymentMethod(int method) {
        // An out-of-range id such as 2 is ignored, leaving the state and UI unchanged.
        if (method != PAYMENT_ALIPAY && method != PAYMENT_WECHAT) return;

        currentPaymentMethod = method;
        updatePaymentMethodUI();
    }


    /**
     * 支付方式变更监听器
     */
    public interface OnPaymentMethodChangeListener {
        void onPaymentMethodChanged(int methodId, String methodName);
    }
}
