/*
 * Sets up process-wide state once at startup: the WebView user agent, the stored discount time,
 * the user token, the cache DAO, a chain of toast view providers, shared registries, theme colours
 * and, after privacy consent, a background identifier task. The same object then acts as its own
 * activity lifecycle listener. On an activity's first creation it routes an incoming URI to the
 * login, register or profile screen or to MainActivity. It also counts started activities: when
 * the count falls to zero it saves the discount time and sets a flag, and the next start consumes
 * that flag to register the device once if no valid device UUID exists.
 */
package com.garlario.flashai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.garlario.flash.obfuscated.ActivityTask;
import com.garlario.flash.obfuscated.ActivityTracker;
import com.garlario.flash.obfuscated.AppContextHolder;
import com.garlario.flash.obfuscated.AppRegistry;
import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flash.obfuscated.IdProviderAdapter;
import com.garlario.flash.obfuscated.NoOpDeviceCallback;
import com.garlario.flash.obfuscated.PaymentCallback;
import com.garlario.flash.obfuscated.ThemeConfig;
import com.garlario.flash.obfuscated.ToastConfig;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.ViewProvider;
import com.garlario.flashai.auth.WeChatAuthManager;
import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.manager.netroom.AppNetDatabase;
import com.garlario.flashai.manager.netroom.NetCacheDao;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.utils.DensityUtil;
import com.garlario.flashai.utils.DialogAnimationUtils;
import com.garlario.flashai.utils.SharedPreferenceUtil;

import java.util.List;

public class FlashDreamApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and assigned in onCreate, so it is null for any code that reads it before onCreate
     * runs.
     */
    public static NetCacheDao cacheDao;
    /**
     * Set first in onCreate so later setup steps, such as the dip conversion, can read it.
     */
    public static FlashDreamApplication instance;
    public List activities;

    public final boolean initialized= true;
    public boolean shown= false;
    public int counter= 0;
    public String cachedText;
    public  int discountTime;
    /**
     * Fallback in seconds used both as the stored default and as the replacement for a stored 0.
     */
    public final int defaultDiscountTime= 3600;
    public String userAgent= "";
    public String userToken;
    public String appChannel = "";

    public boolean pendingLogin = false;

    /**
     * Activities between onActivityStarted and onActivityStopped; zero means no activity of the
     * app is visible.
     */
    public int startedActivityCount = 0;
    /**
     * Set when the started count drops to zero and cleared by the next start, which makes the
     * registration check run once per return from background.
     */
    public boolean needsDeviceRegistration = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 获取WebView的默认User-Agent
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        userAgent = webSettings.getUserAgentString();
        webView.destroy();

        // 获取折扣时间
        discountTime = SharedPreferenceUtil.getInstance(this).getValue("discountTime2", defaultDiscountTime);
        // A stored 0 is replaced and written back: stored 0 becomes 3600, while any nonzero stored
        // value is kept as it is.
        if (discountTime == 0) {
            discountTime = defaultDiscountTime;
            SharedPreferenceUtil.getInstance(this).saveValue("discountTime2", discountTime);
        }

        // 初始化用户Token
        if (TextUtils.isEmpty(ActivityTask.getUserToken(this))) {
            userToken = "";
        } else {
            userToken = ActivityTask.getUserToken(this);
        }

        // 初始化Room数据库
        cacheDao = AppNetDatabase.getInstance(this).cacheDao();

        // Reads the existing provider before anything overwrites it; it falls back to
        // IdProviderAdapter(7), is copied into a ToastConfig, and is then wrapped in a
        // PaymentCallback with a 160dp offset, each step replacing ToastUtil.viewProvider.
        ViewProvider config = ToastUtil.viewProvider;
        ToastUtil.application = this;
        AppContextHolder contextHolder = new AppContextHolder();
        ToastUtil.contextHolder = contextHolder;
        // Read back from ToastUtil right after being set to this, so the tracker is registered
        // with this application.
        FlashDreamApplication application = ToastUtil.application;
        contextHolder.application = application;

        // 注册 ActivityLifecycleCallbacks 用于跟踪 Activity 状态
        ActivityTracker tracker = ActivityTracker.getInstance();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(tracker);
        }

        // Toast初始化
        if (config == null) {
            config = new IdProviderAdapter(7);
        }
        ToastUtil.viewProvider = config;
        int animation = config.getLayoutId();
        int offsetX = ToastUtil.viewProvider.getMarginBottom();
        int offsetY = ToastUtil.viewProvider.getMarginTop();
        float radius = ToastUtil.viewProvider.getScrollThreshold();
        float gravity = ToastUtil.viewProvider.getCornerRadius();
        // Arguments are positional: the scroll threshold goes first, the layout id second and the
        // corner radius third, followed by the bottom and top margins.
        ToastUtil.viewProvider = new ToastConfig(radius, animation, gravity, offsetX, offsetY);
        int offset = DensityUtil.dipToPx(instance, 160f);
        PaymentCallback paymentConfig = new PaymentCallback(
                ToastUtil.viewProvider,
                offset,
                1
        );
        ToastUtil.viewProvider = paymentConfig;
        
        // 初始化 AppRegistry
        AppRegistry.application = this;
        AppRegistry.context = this;
        
        // 初始化AppDataManager
        AppDataManager.getInstance().init(this);
        
        // 预加载动画
        DialogAnimationUtils.preloadAnimations(this);

        // 已同意隐私协议时初始化 OAID
        if (getSharedPreferences("app_settings", MODE_PRIVATE).getBoolean("privacy_agreed", false)) {
            DispatchTask task = new DispatchTask(this, 15);
            Thread t = new Thread(task, "OAIDInitThread");
            t.start();
        }

        ThemeConfig.mode = 1;
        ThemeConfig.color = getResources().getColor(R.color.colorMain, getTheme());
        // 遮罩
        ThemeConfig.overlayColor = Color.parseColor("#99000000");

        // 检查微信是否安装
        WeChatAuthManager authManager = WeChatAuthManager.getInstance(this);
        IWXAPI wxApi = authManager.getWXApi();
        if (wxApi != null) {
            wxApi.isWXAppInstalled();
        }
        // Registered after all setup above, and before any activity is created, so the started
        // count begins at zero.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs on first creation only; a recreation with a non-null savedInstanceState is skipped.
        Intent intent = activity.getIntent();
        // Only a first creation that carries data is routed; an intent without data, or a
        // recreation from saved state, is left alone.
        if (savedInstanceState == null && intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            handleUri(activity,uri);
        }

    }

    /**
     * The URI's path chooses the target; scheme, authority and query do not affect routing, though
     * profile reads the userId parameter.
     */
    private void handleUri(Activity activity, Uri uri) {
        if (uri != null) {


            // 获取URI的各个部分
            uri.toString();
            String scheme = uri.getScheme();
            String host = uri.getAuthority();
            String path = uri.getPath();
            String query = uri.getQuery();
            path = uri.getPath();

            // 清理path
            if (path != null && path.startsWith("/")) {
                path = path.substring(1);
            }

            if ("login".equals(path)) {
                Intent authIntent = new Intent(this, AuthActivity.class);
                // NEW_TASK is needed because startActivity is called on the Application, not on an
                // Activity.
                authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(authIntent);

            } else if ("register".equals(path)) {
                Intent authIntent = new Intent(this, AuthActivity.class);
                authIntent.putExtra("navigationTarget", "register");
                authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(authIntent);
            } else if ("profile".equals(path)) {
                // 从URI中提取用户ID（如果有）
                String userId = uri.getQueryParameter("userId");
                Bundle args = new Bundle();
                if (userId != null && !userId.isEmpty()) {
                    args.putString("userId", userId);
                }
                
                // From inside MainActivity the navigation args are always attached, even as an
                // empty bundle; from elsewhere they are attached only when userId is non-empty.
                if(activity instanceof MainActivity){
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("navigationTarget", "profile");
                    intent.putExtra("navigationArgs", args);
                    activity.startActivity(intent);
                }else{
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("navigationTarget", "profile");
                    if (userId != null && !userId.isEmpty()) {
                        Bundle args1 = new Bundle();
                        args1.putString("userId", userId);
                        mainIntent.putExtra("navigationArgs", args1);
                    }
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                }


            } else if (!(activity instanceof MainActivity)) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }

        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // 只在第一个Activity启动时注册设备（从后台切换到前台）
        if (startedActivityCount == 0 && needsDeviceRegistration) {
            // The flag is cleared before the checks, so a refused privacy agreement or a valid
            // UUID still uses up this return.
            needsDeviceRegistration = false;
            // 检查是否已同意隐私协议
            SharedPreferences settings = getSharedPreferences("app_settings", MODE_PRIVATE);
            boolean privacyAgreed = settings.getBoolean("privacy_agreed", false);
            if (privacyAgreed) {
                // 检查设备UUID是否有效，只在无效时才注册
                DeviceManager deviceManager = DeviceManager.getInstance(this);
                if (!deviceManager.hasValidDeviceUuid()) {
                    deviceManager.registerDevice(new NoOpDeviceCallback());
                }
            }
        }
        // Incremented after the check, so only the first activity to start after a zero count sees
        // 0.
        startedActivityCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Reaching zero persists discountTime and marks the next start as a return from
        // background.
        startedActivityCount--;
        // 当所有Activity都停止时，标记需要重新注册（从前台切换到后台）
        if (startedActivityCount == 0) {
            SharedPreferenceUtil.getInstance(this).saveValueC("discountTime2", discountTime);
            needsDeviceRegistration = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
