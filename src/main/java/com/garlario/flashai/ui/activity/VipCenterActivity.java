/*
 * Runs the membership purchase screen. onCreate loads banner and discount configuration, derives a
 * default level from defaultSelectedOption, builds the danmaku, banner, benefits, discount and
 * payment views, and wires their events to VipCenterCallbacks. Purchases go through
 * submitVipOrder, which posts an openVip request, and queryPayStatus checks an order by payType;
 * both share the orderId, payType and submitting fields. updateBottomAreaLayout keeps the bottom
 * safe area and the corner rounding in step with the measured payment area. A back press on a
 * level above 1 opens an exit dialog instead of leaving.
 */
package com.garlario.flashai.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlario.flash.obfuscated.ActionClickListener;
import com.garlario.flash.obfuscated.ActivityActionListener;
import com.garlario.flash.obfuscated.DiscountConfig;
import com.garlario.flash.obfuscated.GlobalLayoutListener;
import com.garlario.flash.obfuscated.IdProviderAdapter;
import com.garlario.flash.obfuscated.LiveDataObserver;
import com.garlario.flash.obfuscated.PaymentCallback;
import com.garlario.flash.obfuscated.PopupOptions;
import com.garlario.flash.obfuscated.VipBannerManager;
import com.garlario.flash.obfuscated.VipCenterCallbacks;
import com.garlario.flash.obfuscated.VipCenterExitListener;
import com.garlario.flash.obfuscated.VipCenterLayoutListener;
import com.garlario.flash.obfuscated.VipCenterRunnable;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipDiscountOptionModel;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.api.PayDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.garlario.flashai.view.vip.VipCenterBannerView;
import com.garlario.flashai.view.vip.VipCenterBenefitsView;
import com.garlario.flashai.view.vip.VipCenterDanmakuView;
import com.garlario.flashai.view.vip.VipCenterDiscountView;
import com.garlario.flashai.view.vip.VipCenterExitDialog;
import com.garlario.flashai.view.vip.VipCenterPaymentView;

import java.util.HashMap;

/**
 * 会员中心页面
 * 包含弹幕、轮播 Banner、会员权益、优惠档位和支付区域。
 */
public class VipCenterActivity extends BaseActivity {

    /**
     * Holds the raw defaultSelectedOption, and level holds its parsed number or -1. The banner
     * selection step needs only a non-empty tag, while the discount step needs level above 0.
     */
    public String levelTag = null;
    public LoadingDialog loadingDialog;
    // 各个子 View
    public VipCenterDanmakuView danmakuView;
    public VipCenterBannerView bannerView;
    public VipCenterDiscountView discountView;
    public VipCenterPaymentView paymentView;
    public VipCenterBenefitsView benefitsView;
    public int level = -1;
    /**
     * Records the rounding state last applied to the discount and payment views; it starts false,
     * so nothing changes until the first true result.
     */
    public boolean cornersRounded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载轮播图数据
        VipBannerManager.getInstance().load(this);
        DiscountConfig.getInstance().loadDiscounts(this);
        // 读取 defaultSelectedOption 作为 levelTag
        DiscountConfig config = DiscountConfig.getInstance();
        if (config != null) {
            levelTag = config.defaultSelectedOption;
            // 解析 level tag (如 "level3" -> 3)
            if (levelTag != null && !levelTag.isEmpty() && levelTag.startsWith("level")) {
                try {
                    // Parses the text after the five-character prefix: level3 gives 3, while level
                    // or levelx throw NumberFormatException and leave level at -1.
                    level = Integer.parseInt(levelTag.substring(5));
                } catch (NumberFormatException e) {
                    level = -1;
                    // 如果解析失败，使用无 tag 状态
                }
            }
        }
        // 全局透明状态栏
        setTransparentStatusBar();
        // 设置导航栏颜色
        setTransparentNavigationBar(getResources().getColor(R.color.navigation_bar_background));

        // 加载布局
        setContentView(R.layout.activity_vipcenter);

        // 配置标题栏
        setupTitleBar("会员中心", true, true);

        // 设置标题文字可见
        setTitleTextVisible(true);

        // 设置标题栏可见
        setTitleBarVisible(true);
        // 设置标题栏背景透明
        if (titleBar != null) {
            titleBar.setBackgroundColor(Color.TRANSPARENT);
        }
        if (backButton != null) {
            backButton.setOnClickListener(new ActionClickListener(this, 4));
        }

        // 加载对话框
        PopupOptions options = new PopupOptions(5);
        // One chained assignment sets both dismiss options to FALSE before the options reach the
        // dialog through a_4.
        options.dismissOnTouchOutside = options.dismissOnBackPressed = Boolean.FALSE;
        LoadingDialog dialog = new LoadingDialog(this);
        // The dialog is kept in loadingDialog, and submitVipOrder shows it before sending its
        // request.
        dialog.a_4 = options;
        loadingDialog = dialog;

        // 初始化各个组件
        danmakuView = findViewById(R.id.vipcenter_danmaku_view);
        bannerView = findViewById(R.id.vipcenter_banner_view);
        benefitsView = new VipCenterBenefitsView(this);
        FrameLayout benefitContainer = findViewById(R.id.vipcenter_benefits_container);
        benefitContainer.addView(benefitsView);

        discountView = new VipCenterDiscountView(this);
        FrameLayout discountContainer = findViewById(R.id.vipcenter_discount_container);
        discountContainer.addView(discountView);

        paymentView = new VipCenterPaymentView(this);
        FrameLayout paymentContainer = findViewById(R.id.vipcenter_payment_container);
        paymentContainer.addView(paymentView);

        // 设置各组件监听
        if (bannerView != null) {
            bannerView.setOnBannerDataChangeListener(new VipCenterCallbacks(this));
        }

        if (discountView != null) {
            discountView.setOnOptionClickListener(new VipCenterCallbacks(this));
        }

        if (paymentView != null) {
            paymentView.setOnPaymentMethodChangedListener(new VipCenterCallbacks(this));
            paymentView.setOnConfirmPurchaseListener(new VipCenterCallbacks(this));
            paymentView.setOnAgreementUncheckedListener(new VipCenterCallbacks(this));
        }

        // 监听支付状态
        LiveDataBus.get()
                .with("payStatus", Integer.class)
                .observe(this, new LiveDataObserver(this, 2));

// 获取底部安全区域控件
        final View bottomSafeArea = findViewById(R.id.bottom_safe_area);
        // 获取支付区域容器
        final View vipcenterPaymentContainer = findViewById(R.id.vipcenter_payment_container);
        // 获取优惠活动区域容器
        final FrameLayout vipcenterDiscountContainer = (FrameLayout) findViewById(R.id.vipcenter_discount_container);
       FrameLayout benefitsContainer = findViewById(R.id.vipcenter_benefits_container);

        // Layout listeners are added only when all three views exist, and the benefits listener
        // also needs the benefits container and view.
        if (bottomSafeArea != null && vipcenterPaymentContainer != null && vipcenterDiscountContainer != null) {
            // 清除view的动画
            bottomSafeArea.setAnimation(null);
            vipcenterPaymentContainer.setAnimation(null);
            vipcenterDiscountContainer.setAnimation(null);

            // 设置布局监听器，监听支付区域高度变化
            vipcenterPaymentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutListener(4, VipCenterActivity.this, vipcenterPaymentContainer)
            );
// 监听权益区域布局变化
            if (benefitsContainer != null && benefitsView != null) {
                benefitsView.getViewTreeObserver().addOnGlobalLayoutListener(new VipCenterLayoutListener(VipCenterActivity.this));
            }
        }

// 加载并启动弹幕
        if (danmakuView != null) {
            // Danmaku data is loaded before starting; onPause, onResume and onDestroy then pause,
            // resume and stop it.
            danmakuView.loadDataFromRaw();
            danmakuView.startDanmaku();
        }

        // 获取用户信息
        UserPreferences userPrefs = new UserPreferences(this);
        // The stored user id must parse as a long; a null or non-numeric value makes parseLong
        // throw here.
        long userId = Long.parseLong(userPrefs.getUserId());
        NetworkManager.getIns().createService(AuthApi.class)
                .getUserInfo(userId)
                .enqueue(new ActivityActionListener(VipCenterActivity.this, 23));

        // 加载数据
        if (bannerView != null) {
            bannerView.loadDataFromResource();

            // 设置默认选中的档位
            if (levelTag != null && !levelTag.isEmpty()) {
                // Posted so the default selection runs after onCreate returns, once the views have
                // been built.
                bannerView.post(new VipCenterRunnable(VipCenterActivity.this,0));
            }
        }

        if (benefitsView != null) {
            benefitsView.loadData();
        }

        // Needs a positive level: a tag such as level with no number leaves level at -1, so only
        // the banner step runs.
        if (discountView != null && level > 0) {
            discountView.post(new VipCenterRunnable(VipCenterActivity.this,1));
        }

        if (paymentView != null) {
            // Starts on method 1, the same value payType starts with.
            paymentView.setPaymentMethod(1);
        }

    }

    public static final int ZERO = 0;

    // 按支付方式查询订单状态
    public final void queryPayStatus() {
        // Does nothing while no order id is held.
        if (TextUtils.isEmpty(this.orderId)) {
            return;
        }

        // payType 0 uses queryOrderStatus, and any other value uses queryOrderStatusWX, each with
        // its own IdProviderAdapter code.
        if (this.payType == 0) {
            PayDataApi api = NetworkManager.getIns().createService(PayDataApi.class);
            api.queryOrderStatus(this.orderId).enqueue(new IdProviderAdapter(23));
        } else {
            PayDataApi api = NetworkManager.getIns().createService(PayDataApi.class);
            api.queryOrderStatusWX(orderId).enqueue(new IdProviderAdapter(24));
        }
    }

    @Override
    public final void onBackPressed() {
        // 检查当前档位
        int currentLevel = discountView != null ? discountView.getSelectedLevel() : -1;
        
        // 如果当前处于最低档位或未选中，直接返回
        if (currentLevel <= 1) {
            super.onBackPressed();
            return;
        }

        // 禁用返回按钮动画
        try {
            // Reads a hidden constant and method by reflection. Any exception, including their
            // absence, is swallowed, and the dialog below still opens.
            android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // 获取 ANIMATION_DISABLED 常量值
                java.lang.reflect.Field field = ActivityManager.class.getDeclaredField("ANIMATION_DISABLED");
                field.setAccessible(true);
                int animationDisabled = field.getInt(null);
                
                // 设置动画缩放为 0（禁用动画）
                java.lang.reflect.Method method = am.getClass().getMethod("setAnimationScale", int.class, float.class);
                if (method != null) {
                    method.invoke(am, animationDisabled, 0.0F);
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        
        // 获取剩余时间（毫秒）
        long remainingTimeMillis = discountView != null ? discountView.getRemainingTimeMillis() : 0;

        // 显示停留弹窗
        VipCenterExitDialog dialog = VipCenterExitDialog.newInstance(this,
                currentLevel,
                remainingTimeMillis);
        dialog.setDialogActionListener(new VipCenterExitListener(VipCenterActivity.this));
        if (getWindow() != null) {
            // 状态栏和导航栏设为透明
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        }
        try {
            // 禁用窗口动画
            getWindow().setWindowAnimations(0);
            // 更新窗口属性以确保动画设置生效
            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
            params.windowAnimations = 0;
        } catch (Exception e) {
            // 忽略异常，使用默认动画
        }
        dialog.show();
    }

    /**
     * 按支付区域高度调整底部安全区高度，并根据优惠区域与支付区域是否相接更新圆角
     */
    public static void updateBottomAreaLayout(VipCenterActivity activity) {
        // Looks the views up again by id and does nothing if any of the three is missing.
        View bottomSafeArea =  activity.findViewById(R.id.bottom_safe_area);
        View paymentContainer =  activity.findViewById(R.id.vipcenter_payment_container);
        FrameLayout discountContainer = (FrameLayout)  activity.findViewById(R.id.vipcenter_discount_container);

        if (bottomSafeArea != null && paymentContainer != null && discountContainer != null) {
            // 1. 按支付区域当前宽度重新测量，高度不限制，获取完整内容高度
            int paymentContainerWidth = paymentContainer.getWidth();
            // EXACTLY at the current width with an UNSPECIFIED height yields the content's full
            // height, even when the container is laid out smaller.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(paymentContainerWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            paymentContainer.measure(widthSpec, heightSpec);

            // 底部安全区高度 = 支付区域测量高度 - 20dp
            int paymentContainerHeight = paymentContainer.getMeasuredHeight();

            float density = activity.getResources().getDisplayMetrics().density;
            int paddingTop = Math.round(20 * density);
            // Subtracts 20dp in pixels. At density 3.0 a measured height of 600 gives 600 - 60 =
            // 540, while 40 gives -20, which is then clamped to 0.
            int bottomSafeAreaHeight = paymentContainerHeight - paddingTop;
            bottomSafeAreaHeight = Math.max(0, bottomSafeAreaHeight); // 确保高度不为负数
            // 仅在高度变化时更新布局参数
            if (bottomSafeArea.getLayoutParams().height != bottomSafeAreaHeight) {
                ViewGroup.LayoutParams params = bottomSafeArea.getLayoutParams();
                params.height = bottomSafeAreaHeight;
                bottomSafeArea.setLayoutParams(params);
            }

            // 2. 检查是否需要更新圆角（优惠区域底部是否不低于支付区域顶部）
            if (activity.discountView != null && activity.paymentView != null) {
                // 获取discountContainer和paymentContainer的位置
                int[] discountLocation = new int[2];
                int[] paymentLocation = new int[2];
                discountContainer.getLocationOnScreen(discountLocation);
                paymentContainer.getLocationOnScreen(paymentLocation);

                // 计算discountContainer的底部位置
                int discountBottom = discountLocation[1] + discountContainer.getMeasuredHeight();
                // paymentContainer的顶部位置
                int paymentTop = paymentLocation[1];

                // True when the discount area ends at or above the payment top. A discount
                // container at y 800 with height 300 ends at 1100, so a payment top of 1120 gives
                // true and 1050 gives false.
                boolean areaOveralled = (discountBottom <= paymentTop);

                // 如果状态发生变化，更新两个区域的圆角
                if (activity.cornersRounded != areaOveralled) {
                    try {
                        activity.discountView.setBackgroundRounded(areaOveralled);
                        activity.paymentView.setTopRounded(areaOveralled);
                        activity.cornersRounded = areaOveralled;
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Runs the base back behaviour directly, skipping this class's level check and exit dialog.
     */
    public static void callSuperBackPressed(VipCenterActivity activity) {
        activity.superOnBackPressed();
    }


    // 提交开通会员订单
    public final void submitVipOrder(int payType) {
        // Calls made while submitting is true return at once, so repeated taps send only one
        // request.
        if (this.submitting) return;
        this.submitting = true;

        this.loadingDialog.showLoading();

        int vipLevel = -1;
        String payAmount = "";
        int packagePoints = 0;
        int selectedindex = this.discountView != null ? this.discountView.getSelectedLevel() : -1;
        // Only levels 2 to 4 look up an option. Any other selection, or a missing option, sends
        // vipLevel -1, an empty payAmount and 0 points.
        if (selectedindex >= 2 && selectedindex <= 4) {
            DiscountConfig config = DiscountConfig.getInstance();
            if (config != null) {
                VipDiscountOptionModel opt = config.getOptionByLevel(selectedindex);
                if (opt != null) {
                    // The amount sent is the option's original price, taken as a string.
                    payAmount = opt.getOriginalPrice();
                    packagePoints = opt.getPoints();
                    vipLevel = opt.getVipLevel();
                }
            }
        }

        UserPreferences userPrefs = new UserPreferences(getBaseContext());
        HashMap<String, Object> hashMap = new HashMap<>(5);
        hashMap.put("userId", userPrefs.getUserId());
        hashMap.put("vipLevel", vipLevel);
        hashMap.put("payType", payType);
        hashMap.put("payAmount", payAmount);
        hashMap.put("packagePoints", packagePoints);
        String json = JsonParseUtil.toJSONString(hashMap);
        // The JSON body carries the five keys above; PaymentCallback receives this activity,
        // payType and code 4.
        NetworkManager.getIns().createService(PayDataApi.class).openVip(new RequestBodyFactory().createRequestBody(json)).enqueue(new PaymentCallback(VipCenterActivity.this, payType, 4));
    }

    public String orderId;
    public int payType = 1;
    public boolean submitting = false;


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 停止弹幕
        if (danmakuView != null) {
            danmakuView.stopDanmaku();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 暂停弹幕
        if (danmakuView != null) {
            danmakuView.pauseDanmaku();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 恢复弹幕
        if (danmakuView != null) {
            danmakuView.resumeDanmaku();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 当窗口获取焦点时，重新应用导航栏样式
        if (hasFocus) {
            updateBottomNavigation();
        }
    }

    /**
     * Private bridge to super.onBackPressed, used by the static callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
