/*
 * Hosts the app's main screen: a ViewPager2 with swiping turned off, driven by a bottom navigation
 * bar, with the title bar shown only on page 2. onCreate wires the pager and navigation, routes
 * any deep link or navigation target in the launching intent, checks the security component,
 * starts a data update, device registration, a launch report with a periodic heartbeat, and loads
 * two remote configs from local cache before requesting them. onNewIntent repeats the deep-link
 * and navigation routing for later intents. onBackPressed lets the visible fragment act first,
 * then returns to page 0, then needs a second press within two seconds to leave.
 */
package com.garlario.flashai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.AnimatedPostRunnable;
import com.garlario.flash.obfuscated.IdProviderAdapter;
import com.garlario.flash.obfuscated.LaunchState;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.NetworkRequestHelper;
import com.garlario.flash.obfuscated.ZaidConfig;
import com.garlario.flash.obfuscated.MediaExtractorDispatcher;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flash.obfuscated.SubmitFragment;
import com.garlario.flash.obfuscated.ReportTimerTask;
import com.garlario.flash.obfuscated.CommonParamsFactory;
import com.garlario.flash.obfuscated.EmptyUpdateCallback;
import com.garlario.flash.obfuscated.ItemSelectListener;
import com.garlario.flash.obfuscated.ConfigCacheCallback;
import com.garlario.flash.obfuscated.DeviceIdProvider;
import com.garlario.flash.obfuscated.MainPageChangeListener;
import com.garlario.flash.obfuscated.TextFormatter;
import com.garlario.flash.obfuscated.MainDeviceRegistrationCallback;
import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flash.obfuscated.MainPagerAdapter;
import com.garlario.flash.obfuscated.CreationFragment;
import com.garlario.flash.obfuscated.MultiModeCallback;
import com.garlario.flash.obfuscated.Checks;
import com.garlario.flash.obfuscated.RemoteConfig;
import com.garlario.flash.obfuscated.DataModel;
import com.garlario.flash.obfuscated.ValuePair;
import com.garlario.flash.obfuscated.ClickIdInfo;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.device.DeviceManager;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.api.UserDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.utils.StringUtils;
import com.garlario.flashai.view.BottomSafeAreaView;
import com.garlario.flashai.view.CustomBottomNavigationView;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 主Activity ：作为应用的主要容器，管理底部导航和Fragment切换
 */
public class MainActivity extends BaseActivity {

    /**
     * Page index shown on start and the page back presses return to; it is also passed to
     * bottomNavigation.setSelectedItem, so pager pages and navigation items share the same index.
     */
    private static final int DEFAULT_TAB = 0;
    public static int TAG;

    // 安全组件 - 使用SecureNativeManager单例
    public SecureNativeManager securityHolder;
    /**
     * The pager and bottomNavigation are looked up in onCreate; onBackPressed uses both without
     * null checks, so it expects the layout to contain them.
     */
    public ViewPager2 viewPager;
    public CustomBottomNavigationView bottomNavigation;
    /**
     * Set in onCreate only if DeviceManager.getInstance succeeds; it stays null when that call
     * throws.
     */
    public DeviceManager deviceManager;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no such
     * press yet, so the first press on the default page always shows the toast.
     */
    public long lastBackPressTime = 0;

    /**
     * The order matters: the layout must be set before any findViewById, and the adapter must be
     * attached before setCurrentItem and openNavigationTarget can move to a page. A profile target
     * in the intent overrides DEFAULT_TAB because it runs after the default page is selected.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setWhiteStatusBarIcons();

        // 处理深度链接
        Intent intent = getIntent();
        // A deep link opens TemplateExplorerActivity on top of this activity; the pager setup
        // below still runs.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            if (data != null) {
                handleDeepLink(data);
            }
        }

        // 获取标题背景和栏容器引用
        View titleBackground = findViewById(R.id.iv_title_background);
        View titleBarContainer = findViewById(R.id.title_bar_container);

        // 初始化标题栏
        if (titleBackground != null) {
            // Both title views start hidden here, and updateTitleBarVisibility(DEFAULT_TAB) below
            // sets them again for the starting page.
            titleBackground.setVisibility(View.GONE);
        }

        if (titleBarContainer != null) {
            titleBarContainer.setVisibility(View.GONE);
        }

        // 强制更新底部空间
        NavigationBarUtils.updateBottomInsetHeight(this);
        // The inset height is refreshed before adjustBottomSpace so the bottom space uses the
        // current navigation bar height; onWindowFocusChanged repeats both steps once the window
        // has focus.
        adjustBottomSpace();

        // bottomNavigation is only used inside the viewPager check below, where it is dereferenced
        // without its own null check.
        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);

        if (viewPager != null) {

            // 创建ViewPager适配器
            MainPagerAdapter adapter = new MainPagerAdapter(this);

            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3); // 预加载相邻页面
            // Pages change only through the navigation bar, setCurrentItem here, onBackPressed and
            // openNavigationTarget.
            viewPager.setUserInputEnabled(false); // 禁止左右滑动切换页面

            // 设置页面切换监听器
            viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));

            // 设置底部导航栏选中监听
            bottomNavigation.setOnItemSelectedListener(new CallbackAction(this, 19));

            // Selecting the page and the navigation item separately keeps them in step, since the
            // pager cannot be swiped to change the page on its own.
            viewPager.setCurrentItem(DEFAULT_TAB);
            bottomNavigation.setSelectedItem(DEFAULT_TAB);

            // 初始化标题栏显示状态
            updateTitleBarVisibility(DEFAULT_TAB);
            // Runs after the default page is chosen, so a "profile" navigation target replaces
            // page 0 with page 3.
            openNavigationTarget(intent);
        }


        // 初始化安全组件
        try {

            // 获取SecureNativeManager单例
            securityHolder = SecureNativeManager.getInstance(this);
            // A missing secureNative is treated the same as running on an emulator: the warning
            // toast is shown and onCreate continues.
            SecureNative secureNative = securityHolder.secureNative;

            // 检查安全组件是否可用以及是否运行在模拟器上
            if (secureNative == null || secureNative.isRunningOnEmulator()) {
                // The warning does not stop startup; the remaining steps still run.
                errorHandler.showToast("设备环境存在安全风险");
            }

        } catch (Exception e) {
            // 显示错误提示
            errorHandler.showToast("安全组件初始化失败: " + e.getMessage());

        }

        // 检查应用数据更新
        AppDataManager.getInstance().updateFromServer(
                SecureNativeManager.getInstance(FlashDreamApplication.instance).secureNative, new EmptyUpdateCallback());

        // 记录app最后一次打开时间
        UserPreferences userPreferences = new UserPreferences(this);

        // The last-open report is sent only for a logged-in user, and its response goes to
        // IdProviderAdapter.
        if (userPreferences.isLoggedIn()) {
            userPreferences.getTokenExpiry();
            System.currentTimeMillis();
            // 调用api
            UserDataApi userDataApi = NetworkManager.getIns().createService(UserDataApi.class);
            // enqueue is asynchronous, so onCreate does not wait for the report.
            userDataApi.lastOpenApp().enqueue(new IdProviderAdapter(16));
        }

        // 始终检查设备注册状态
        try {
            // 获取设备管理器实例
            deviceManager = DeviceManager.getInstance(this, securityHolder.secureNative, true);

            // A device without a valid UUID registers first and MainDeviceRegistrationCallback
            // handles the result; otherwise NetworkManager is initialised right away with the same
            // secureNative. If SecureNativeManager.getInstance threw above, securityHolder is
            // still null here, and the resulting NullPointerException ends up in the toast below.
            if (!deviceManager.hasValidDeviceUuid()) {
                deviceManager.registerDevice(new MainDeviceRegistrationCallback(this));
            } else {
                // 如果已有设备UUID，确保NetworkManager也被初始化
                NetworkManager.getInstance(this, securityHolder.secureNative);
            }
        } catch (Exception e) {
            errorHandler.showToast("检查设备注册状态失败: " + e.getMessage());
        }

        // 首次启动时构建公共参数并上报启动事件
        long launchTime = LaunchState.launchTime;
        // -1 marks the first pass in this process; the field is set at once, so a later onCreate
        // in the same process skips this whole block, including the lifecycle registration and
        // heartbeat timer, unless LaunchState.launchTime is reset elsewhere.
        if (launchTime == -1L) {
            LaunchState.launchTime = System.currentTimeMillis();
            if (!LaunchState.launchStarted) {
                LaunchState.launchStarted = true;
                Context applicationContext = getApplicationContext();
                // The shared common header is built only once; any exception in the try, for
                // example a missing meta-data bundle when reading sdkVersion, leaves it null, and
                // the fallback after the try then puts in an empty object.
                if (MultiModeCallback.commonHeader == null) {
                    try {
                        DataModel defaultParams = CommonParamsFactory.defaultModel;
                        DataModel paramsModel = CommonParamsFactory.create(applicationContext,
                                new ZaidConfig(new NetworkRequestHelper()));
                        Checks.sdkInitTime = System.currentTimeMillis();
                        // The AnimatedPostRunnable work runs on its own thread, so the header
                        // build here does not wait for it.
                        new Thread(new AnimatedPostRunnable(applicationContext, 11)).start();
                        String packageName = applicationContext.getPackageName();
                        String sdkVersion = applicationContext.getPackageManager()
                                .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                                .getString("hume_convert.AppConvert.sdk.version");

                        // 优先使用缓存的Android ID
                        String openUdid = ToastUtil.cachedAndroidId;
                        // Reads ANDROID_ID only when no cached value exists and stores it in
                        // ToastUtil.cachedAndroidId for later calls; if the read throws, openUdid
                        // keeps the empty or null cached value.
                        if (TextUtils.isEmpty(openUdid)) {
                            try {
                                String androidId = Settings.Secure.getString(applicationContext.getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                                ToastUtil.cachedAndroidId = androidId;
                                openUdid = androidId;
                            } catch (Exception ignored) {
                            }
                        }

                        ValuePair uniqueIdInfo = IdProviderAdapter.INSTANCE_1.getOrCreateUniqueId(applicationContext);
                        // The header fields below are written straight into the JSONObject held by
                        // paramsModel, and that same object becomes commonHeader.
                        JSONObject params = (JSONObject) paramsModel.jsonTokenHolder.getValue();
                        ClickIdInfo clickIdInfo = ItemSelectListener.getClickIdInfo(applicationContext);
                        String clickId = (String) clickIdInfo.clickId;
                        // Missing click-id fields are stored as "" rather than left out, so every
                        // key is present in the header.
                        params.put("click_id", clickId == null ? "" : clickId);
                        int source = clickIdInfo.source;
                        String sourceName;
                        // A source code of 0 means no source and becomes ""; any other code is
                        // turned into a name by TextFormatter.nameFromCode, and a null name also
                        // becomes "".
                        if (source == 0) {
                            sourceName = null;
                        } else {
                            sourceName = TextFormatter.nameFromCode(source);
                        }
                        params.put("click_id_source", sourceName == null ? "" : sourceName);
                        String nature = (String) clickIdInfo.nature;
                        params.put("click_id_nature", nature == null ? "" : nature);
                        params.put("model", Build.MODEL);
                        params.put("device_brand", Build.BRAND);
                        params.put("os_version", "" + Build.VERSION.SDK_INT);
                        params.put("os_name", "android");
                        params.put("sdk_version", sdkVersion);
                        String channel = (String) clickIdInfo.channel;
                        params.put("app_channel", channel != null ? channel : "");
                        params.put("app_package", packageName);
                        // If the package lookup fails, app_version and app_install_time are simply
                        // left out of the header and the rest of the build continues.
                        try {
                            PackageInfo packageInfo = applicationContext.getPackageManager()
                                    .getPackageInfo(applicationContext.getPackageName(), 0);
                            params.put("app_version", packageInfo.versionName);
                            // firstInstallTime is stored as a decimal string of epoch
                            // milliseconds, not as a JSON number.
                            params.put("app_install_time", String.valueOf(packageInfo.firstInstallTime));
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        params.put("open_udid", openUdid);
                        params.put("app_unique_id_source", uniqueIdInfo.first);
                        params.put("app_unique_id", uniqueIdInfo.second);

                        // 按网卡收集IPv6地址
                        String ipv6;
                        try {
                            JSONObject addresses = new JSONObject();
                            // Builds one entry per network interface name holding an array of its
                            // IPv6 host addresses, for example {"wlan0":["addr"],"lo":[]}; an
                            // interface with no IPv6 address gets an empty array.
                            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                            for (NetworkInterface networkInterface : interfaces) {
                                List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                                JSONArray array = new JSONArray();
                                for (InetAddress address : inetAddresses) {
                                    if (address instanceof Inet6Address) {
                                        array.put(address.getHostAddress());
                                    }
                                }
                                addresses.put(networkInterface.getName(), array);
                            }
                            ipv6 = addresses.toString();
                        } catch (Exception e) {
                            // Any failure while listing interfaces, including getNetworkInterfaces
                            // returning null, sends "{}" instead of a partial map.
                            ipv6 = "{}";
                        }
                        params.put("ipv6", ipv6);
                        params.put("oaid", MultiModeCallback.oaid);
                        params.put("u_t", new JSONObject());
                        MultiModeCallback.commonHeader = params;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Makes sure commonHeader is non-null before the launch event is built, even when
                // the build above failed.
                if (MultiModeCallback.commonHeader == null) {
                    MultiModeCallback.commonHeader = new JSONObject();
                }

                // 上报启动事件
                MultiModeCallback launchEvent = new MultiModeCallback("launch_app");
                launchEvent.first = "3";
                launchEvent.second = null;
                launchEvent.onResultWithMessage("Convert:EventReporterV3");
                DeviceIdProvider reporter = DeviceIdProvider.oaidProvider;
                // Sends the launch report now if RemoteConfig.callbackTime has been set (not -1),
                // otherwise schedules ReportTimerTask(0) 500 ms later on a new Timer.
                if (RemoteConfig.callbackTime != -1L) {
                    reporter.reportLaunch();
                } else {
                    ReportTimerTask delayedTask = new ReportTimerTask(0);
                    new Timer().schedule(delayedTask, 500L);
                }
            }

            // 注册生命周期监听并启动周期性上报
            DeviceIdProvider timerLock = DeviceIdProvider.oaidProvider;
            // Registered on the application, so the callbacks see every activity, not just this
            // one.
            getApplication().registerActivityLifecycleCallbacks(DeviceIdProvider.sharedGson);
            DeviceIdProvider.enabled = false;
            // Locking on the shared provider while swapping timers means two starts cannot leave
            // two heartbeat timers running: any old timer is cancelled before the new one is
            // stored.
            synchronized (timerLock) {
                Timer oldTimer = DeviceIdProvider.timer;
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
                DeviceIdProvider.timer = new Timer();
                ReportTimerTask heartbeatTask = new ReportTimerTask(1);
                Timer newTimer = DeviceIdProvider.timer;
                if (newTimer != null) {
                    // ReportTimerTask(1) runs first after 60,000 ms and then every 60,000 ms until
                    // the timer is cancelled.
                    newTimer.schedule(heartbeatTask, 60000L, 60000L);
                }
            }
        }

        // 先读取本地缓存，再请求最新配置
        Call typePointsCall = NetworkManager.getIns().createService(CommonDataApi.class).getTypePoints();
        // The host part of each request URL is the key under which the local copy is read, and the
        // same string is passed to ConfigCacheCallback for the network response.
        String typePointsHost = StringUtils.substringHost(typePointsCall.request().url().toString());
        // The local copy is requested before the network call is queued, so FetchDispatchCallback
        // can act on cached data without waiting for the server.
        NetRoomManager.getInstance().fetchLocalData(typePointsHost, new FetchDispatchCallback(this, 0));
        typePointsCall.enqueue(new ConfigCacheCallback(typePointsHost, 1));
        Call passwordLoginCall = NetworkManager.getIns().createService(CommonDataApi.class).isShowPasswordLogin();
        String passwordLoginHost = StringUtils.substringHost(passwordLoginCall.request().url().toString());
        // The password-login flag follows the same cache-then-network order, with
        // MediaExtractorDispatcher(10) receiving the cached value.
        NetRoomManager.getInstance().fetchLocalData(passwordLoginHost, new MediaExtractorDispatcher(10));
        passwordLoginCall.enqueue(new ConfigCacheCallback(passwordLoginHost, 0));
    }
    /**
     * Only a CreationFragment can stop further handling by returning true; ProfileFragment and
     * SubmitFragment are notified but the tab reset or exit logic still runs. The fragment is
     * looked up by the tag "f" plus the current page index, and if no fragment has that tag,
     * currentFragment is null and no fragment is notified.
     */
    @Override
    public final void onBackPressed() {
        // 获取当前显示的Fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());

        boolean handled = false;

        
        if (currentFragment instanceof CreationFragment) {
            CreationFragment wallpaperFragment = (CreationFragment) currentFragment;
            handled = wallpaperFragment.handleBackPress();
        } else if (currentFragment instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment) currentFragment;
            profileFragment.handleBackPress();
        } else if (currentFragment instanceof SubmitFragment) {
            SubmitFragment submitFragment = (SubmitFragment) currentFragment;
            // 只在第一次返回时交给Fragment处理
            if (!submitFragment.backPressHandled) {
                submitFragment.handleBackPress();
                submitFragment.backPressHandled = true;
            }
        }

        // 如果Fragment已经处理了返回事件，则直接返回
        if (handled) {
            return;
        }

        // 如果不是默认Tab，则返回默认Tab
        if (viewPager.getCurrentItem() != DEFAULT_TAB) {
            // Jumps without animation and selects the matching navigation item, consuming this
            // press.
            viewPager.setCurrentItem(DEFAULT_TAB, false);
            bottomNavigation.setSelectedItem(DEFAULT_TAB);

            return;
        }

        // 默认Tab时双击退出逻辑
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms with lastBackPressTime 0 gives 10,000 > 2000, so the toast
        // is shown and 10,000 is stored; a press at 11,500 gives 1,500, which is not over 2000, so
        // the default back action runs. A gap of exactly 2000 ms also counts as the second press.
        if (currentTime - lastBackPressTime > 2000) { // 2秒内没再次点击
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
            return;
        }

        super.onBackPressed();
    }

    /**
     * 处理deeplink
     */
    public final void handleDeepLink(Uri data) {
        // Only hosts containing "templateDetail" are handled; other links do nothing. For a link
        // with templateId=42, "42" is put under template_id; if the parameter is missing, the
        // extra is null.
        String host = data.getHost();

        if (!TextUtils.isEmpty(host) && host.contains("templateDetail")) {
            String templateId = data.getQueryParameter("templateId");
            Intent intent = new Intent(MainActivity.this, TemplateExplorerActivity.class);
            intent.putExtra("template_id", templateId);
            startActivity(intent);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so later getIntent calls return this one instead of the one
        // that first started the activity.
        setIntent(intent);

        // 处理深度链接
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            if (data != null) {
                handleDeepLink(data);
            }
        }
        // Lets a new intent asking for the profile page move the pager while this activity is
        // already open.
        openNavigationTarget(intent);
    }

    /**
     * The "profile" link (FlashDreamApplication.handleUri) asks for the mine tab; its
     * navigationArgs reach ProfileFragment through MainPagerAdapter.
     */
    private void openNavigationTarget(Intent intent) {
        // Page index 3 is opened without a scroll animation; any other navigationTarget value, or
        // none at all, leaves the current page as it is.
        if (intent != null && "profile".equals(intent.getStringExtra("navigationTarget"))) {
            viewPager.setCurrentItem(3, false);
        }
    }

    /**
     * 更新标题栏显示状态
     * 
     * @param tabId 当前选中的Tab
     */
    public final void updateTitleBarVisibility(int tabId) {
        // Called with the page index at startup, so the title bar shows only when tabId is 2; on
        // any other page both views are hidden.
        View titleBackground = findViewById(R.id.iv_title_background);
        ViewGroup titleBarContainer = findViewById(R.id.title_bar_container);

        // 只在索引为2的Tab显示标题栏
        boolean showTitleBar = (tabId == 2);

        if (showTitleBar) {
            // 显示背景和容器
            if (titleBackground != null) {
                titleBackground.setVisibility(View.VISIBLE);
            }
            if (titleBarContainer != null) {
                titleBarContainer.setVisibility(View.VISIBLE);
                // The container is emptied before setupTitleBarWithBackground adds the title
                // content, so showing page 2 again does not add a second title bar.
                titleBarContainer.removeAllViews();
                // Brings the container to the front among its siblings so the title bar is drawn
                // above the pager content.
                titleBarContainer.bringToFront();
                // 添加标题栏内容
                setupTitleBarWithBackground("", false);
                // 强制重新布局和绘制
                titleBarContainer.requestLayout();
                titleBarContainer.invalidate();
            }
        } else {
            // 隐藏背景和容器
            if (titleBackground != null) {
                titleBackground.setVisibility(View.GONE);
            }
            if (titleBarContainer != null) {
                titleBarContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The inset is measured again once the window has focus, when the navigation bar size can
        // be read, and the bottom navigation and safe-area view then get the same elevation.
        if (hasFocus) {
            NavigationBarUtils.updateBottomInsetHeight(this);

            // 调整底部空间视图和导航栏位置
            adjustBottomSpace();

            // 设置底部Tab为浮动样式
            NavigationBarUtils.isGestureNavigationEnabled(this);
            CustomBottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
            if (bottomNavigationView != null) {
                bottomNavigationView.setVisibility(View.VISIBLE);
                bottomNavigationView.setElevation(getResources().getDimensionPixelSize(R.dimen.tab_elevation));
            }
            View bottomSpace = findViewById(R.id.bottom_space);
            if (bottomSpace instanceof BottomSafeAreaView) {
                BottomSafeAreaView bottomSpaceView = (BottomSafeAreaView) bottomSpace;
                bottomSpaceView.setElevation(getResources().getDimensionPixelSize(R.dimen.tab_elevation));

                // 确保底部安全区域视图使用相同的模糊设置
                if (bottomNavigationView != null) {
                    // The safe-area view copies the navigation bar's blur setting and gets a fixed
                    // radius of 10 and the tab bar background colour, so the strip below the tabs
                    // matches them; this is done only when both views exist.
                    bottomSpaceView.setUseBlurEffect(bottomNavigationView.isUseBlurEffect());
                    bottomSpaceView.setBlurRadius(10);
                    bottomSpaceView.setOverlayColor(ContextCompat.getColor(this,
                            R.color.colorTabBarBackground));
                }
            }
        }
    }
}
