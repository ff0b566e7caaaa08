/*
 * Builds the bottom payment panel of the VIP center from an inflated layout: a payment method
 * picker, a pulsing confirm button, an agreement checkbox with tappable prefix text, and a link to
 * the membership agreement page. Clicks are wired to VipPaymentClickListener instances carrying
 * route numbers, and the public static methods pass the view and the clicked widget on to the
 * matching private handler. Payment method changes arrive from PaymentMethodView by method
 * reference. A purchase click reads the agreement checkbox and the picker's current selection,
 * then calls one of two listeners registered by the host. The confirm button's scale animation
 * runs from construction, stops on detach and resumes on attach.
 */
package com.garlario.flashai.view.vip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.VipPaymentClickListener;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.view.PaymentMethodView;

/**
 * VIP支付区域View组件
 * 功能：集成支付方式选择、确认按钮、会员协议等
 */
public class VipCenterPaymentView extends LinearLayout {
    
    // UI组件
    private PaymentMethodView paymentMethodView;
    private TextView btnConfirmPurchase;
    private CheckBox checkboxAgreement;
    private View checkboxContainer;
    private TextView tvAgreementPrefix;
    private TextView tvUserAgreement;
    
    // 事件回调
    private OnConfirmPurchaseListener confirmPurchaseListener;
    /**
     * Each listener may stay null, and every call site checks for null, so an event fired before
     * the host registers a listener is dropped rather than queued.
     */
    private OnAgreementUncheckedListener agreementUncheckedListener;
    private OnPaymentMethodChangedListener paymentMethodChangedListener;
    
    // 记录是否使用了圆角顶部背景
    private boolean isUsingRoundedTop = false;
    private Context mContext;
    // 确认按钮的循环动画
    private AnimatorSet animatorSet;
    
    /**
     * All three constructors store the context and run the same init, so inflation, background and
     * wiring happen whether the view is built in code or from XML.
     */
    public VipCenterPaymentView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }
    
    public VipCenterPaymentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }
    
    public VipCenterPaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * 处理底栏导航
     */
    private void handleBottomNavigationBar() {
        // 获取底栏高度
        int bottomINsetHeight = NavigationBarUtils.getBottomInsetHeight();
        // Only a positive inset replaces the bottom padding; with zero, the layout's own bottom
        // padding stays. The inset is read once during construction, so a later change is not
        // picked up here.
        if (bottomINsetHeight > 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomINsetHeight);
        }
    }

    /**
     * 初始化View
     */
    private void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_vipcenter_payment, this, true);
        
        // 设置背景
        setBackgroundResource(R.drawable.bg_vipcenter_payment);
        
        // 初始化组件
        paymentMethodView = view.findViewById(R.id.payment_method_view);
        // These lookups must come before the setup calls at the end of init, because the animator,
        // click wiring and listeners all dereference these fields.
        btnConfirmPurchase = view.findViewById(R.id.btn_confirm_purchase);
        checkboxAgreement = view.findViewById(R.id.checkbox_agreement);
        tvAgreementPrefix = view.findViewById(R.id.tv_agreement_prefix);
        tvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        checkboxContainer = view.findViewById(R.id.checkbox_container);
        
        // 设置动画
        setAnimator();
        // 设置支付方式监听器
        setupPaymentMethodListener();
        // 设置确认购买按钮点击监听
        setupPurchaseButton();
        // 设置协议点击监听
        setupAgreementListeners();
        // 处理底栏导航
        handleBottomNavigationBar();
    }

    /**
     * 处理容器点击事件
     */
    private void handleContainerClick(View v) {
        // Toggles rather than sets, so each tap flips the box; two quick taps leave it as it was.
        // The prefix handler below behaves the same way.
        checkboxAgreement.setChecked(!checkboxAgreement.isChecked());
    }

    /**
     * 点击“同意/阅读”文字也能触发复选框
     */
    private void handlePrefixClick(View v) {
        checkboxAgreement.setChecked(!checkboxAgreement.isChecked());
    }

    /**
     * 处理用户协议点击事件
     */
    private void handleUserAgreementClick(View v) {
        Context context = getContext();
        // The page opens only when the view sits directly in a BaseActivity; in any other context,
        // for example a wrapping context, the click does nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).openWebPage("https://www.app-site.example/MembershipServiceAgreement.html", "会员服务协议");
        }
    }

    /**
     * 处理支付方式变化事件
     */
    private void handlePaymentMethodChanged(int paymentMethod, String paymentMethodName) {
        // Picker changes are forwarded only after setOnPaymentMethodChangedListener has been
        // called, and there is no record of earlier changes for a late listener.
        if (paymentMethodChangedListener != null) {
            paymentMethodChangedListener.onPaymentMethodChanged(paymentMethod, paymentMethodName);
        }
    }

    /**
     * Hands a payment method change on to the registered listener, as handlePaymentMethodChanged.
     */
    public static void notifyPaymentMethodChanged(VipCenterPaymentView view, int paymentMethod, String paymentMethodName) {
        // Static so that code holding only a view reference can reach the private handler; it adds
        // no checks of its own.
        view.handlePaymentMethodChanged(paymentMethod, paymentMethodName);
    }

    /**
     * Click routes of VipPaymentClickListener (0 purchase, 1 container, 2 prefix, other: agreement page).
     */
    public static void onPurchaseButtonClicked(VipCenterPaymentView view, View v) {
        view.handlePurchaseClick(v);
    }

    public static void toggleAgreementOnContainerClick(VipCenterPaymentView view, View v) {
        view.handleContainerClick(v);
    }

    public static void toggleAgreementOnPrefixClick(VipCenterPaymentView view, View v) {
        view.handlePrefixClick(v);
    }

    public static void openMembershipAgreement(VipCenterPaymentView view, View v) {
        view.handleUserAgreementClick(v);
    }

    /**
     * 处理支付点击事件
     */
    private void handlePurchaseClick(View v) {
        // With the box unticked the confirm listener is never reached. The method and name are
        // still read so the unchecked listener receives the current choice, and the checkbox
        // itself is handed over so that listener can read or change it; with no such listener the
        // click does nothing.
        if (!checkboxAgreement.isChecked()) {
            // 未勾选协议，触发未勾选协议回调
            if (agreementUncheckedListener != null) {
                int paymentMethod = paymentMethodView.getSelectedPaymentMethod();
                String paymentMethodName = paymentMethodView.getPaymentMethodName();
                agreementUncheckedListener.onAgreementUnchecked(paymentMethod, paymentMethodName, checkboxAgreement);
            }
            return;
        }
        
        // 已勾选协议，触发确认购买
        if (confirmPurchaseListener != null) {
            // Values are read from the picker at click time, not cached from change events, so
            // they reflect what is selected when the button is pressed.
            int paymentMethod = paymentMethodView.getSelectedPaymentMethod();
            String paymentMethodName = paymentMethodView.getPaymentMethodName();
            confirmPurchaseListener.onConfirmPurchase(paymentMethod, paymentMethodName);
        }
    }

    /**
     * 设置动画效果
     */
    private void setAnimator() {
        // 缩放动画：从正常大小放大到1.05倍，然后缩小回正常大小
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnConfirmPurchase, "scaleX", 1.0f, 1.05f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnConfirmPurchase, "scaleY", 1.0f, 1.05f, 1.0f);
        
        // 设置动画时长（持续0.8秒）
        scaleXAnimator.setDuration(800);
        scaleYAnimator.setDuration(800);
        
        // 设置动画插值器（先加速后减速）
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        
        // 设置循环次数（无限循环）
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        
        // 组合两个动画（同时进行）
        animatorSet = new AnimatorSet();
        // Both animators share duration, interpolator and repeat count, so X and Y stay in step
        // and the button scales uniformly.
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        // Started from the constructor with infinite repeats; cancelled on detach and restarted on attach.
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps the first attach from restarting the run begun in the
        // constructor; after a detach the cancel has stopped the set, so the next attach starts
        // the pulse again from the beginning.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless repeat from running for a view that is no longer
        // in a window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
    
    /**
     * 设置协议相关监听器
     */
    private void setupAgreementListeners() {
        // 点击复选框容器切换复选框
        checkboxContainer.setOnClickListener(new VipPaymentClickListener(this, 1));
        
        // 点击协议文字也能切换复选框
        tvAgreementPrefix.setOnClickListener(new VipPaymentClickListener(this, 2));

        // 点击用户协议文字
        tvUserAgreement.setOnClickListener(new VipPaymentClickListener(this, 3));
    }

    /**
     * 设置支付方式监听器
     */
    private void setupPaymentMethodListener() {
        // Without a picker no change events are forwarded, and handlePaymentMethodChanged is then
        // never called from here.
        if (paymentMethodView != null) {
            paymentMethodView.setOnPaymentMethodChangeListener(this::handlePaymentMethodChanged);
        }
    }
    
    /**
     * 设置确认购买按钮点击监听
     */
    private void setupPurchaseButton() {
        btnConfirmPurchase.setOnClickListener(new VipPaymentClickListener(this, 0));
    }
    
    /**
     * 获取协议复选框
     */
    public CheckBox getCheckBox() {
        // Returns the live widget, so a caller that ticks or unticks it changes what the next
        // purchase click sees.
        return checkboxAgreement;
    }
    
    /**
     * 获取当前选中的支付方式
     */
    public int getSelectedPaymentMethod() {
        return paymentMethodView.getSelectedPaymentMethod();
    }
    
    /**
     * 是否勾选了协议
     */
    public boolean isCheck() {
        return checkboxAgreement.isChecked();
    }
    
    /**
     * 获取是否使用了圆角顶部背景
     */
    public boolean isUsingRoundedTop() {
        return isUsingRoundedTop;
    }

    /**
     * 设置未勾选协议事件监听器
     */
    public void setOnAgreementUncheckedListener(OnAgreementUncheckedListener listener) {
        this.agreementUncheckedListener = listener;
    }
    
    /**
     * 设置确认购买事件监听
     */
    public void setOnConfirmPurchaseListener(OnConfirmPurchaseListener listener) {
        this.confirmPurchaseListener = listener;
    }

    /**
     * 设置支付方式变化事件监听
     */
    public void setOnPaymentMethodChangedListener(OnPaymentMethodChangedListener listener) {
        this.paymentMethodChangedListener = listener;
    }

    /**
     * 设置支付按钮不可点击
     */
    public void setPayBtnEnable() {
        // Disables the button and sets a grey background and text colour; the view offers no call
        // that reverses this.
        btnConfirmPurchase.setEnabled(false);
        btnConfirmPurchase.setBackgroundResource(R.drawable.bg_button_disable);
        btnConfirmPurchase.setTextColor(Color.parseColor("#999999"));
    }
    
    /**
     * 设置选中的支付方式
     */
    public void setPaymentMethod(int paymentMethod) {
        paymentMethodView.setPaymentMethod(paymentMethod);
    }
    
    /**
     * 设置顶部是否圆角
     */
    public void setTopRounded(boolean rounded) {
        // An unchanged state returns early and avoids resetting the background; for example,
        // setTopRounded(false) right after construction returns here, since the flag starts false
        // and init already set the plain drawable.
        if (isUsingRoundedTop == rounded) {
            return; // 状态未变化，直接返回
        }

        isUsingRoundedTop = rounded;
        
        if (rounded) {
            setBackgroundResource(R.drawable.bg_vipcenter_payment_rounded_top);
        } else {
            setBackgroundResource(R.drawable.bg_vipcenter_payment);
        }
    }
    
    /**
     * 未勾选协议事件回调接口
     */
    public interface OnAgreementUncheckedListener {
        void onAgreementUnchecked(int paymentMethod, String paymentMethodName, CheckBox checkBox);
    }

    /**
     * 确认购买事件回调接口
     */
    public interface OnConfirmPurchaseListener {
        void onConfirmPurchase(int paymentMethod, String paymentMethodName);
    }

    /**
     * 支付方式变化事件回调接口
     */
    public interface OnPaymentMethodChangedListener {
        void onPaymentMethodChanged(int paymentMethod, String paymentMethodName);
    }
}
