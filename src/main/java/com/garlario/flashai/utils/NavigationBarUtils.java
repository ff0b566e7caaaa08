/*
 * Works out how many pixels of bottom spacing to leave for the system navigation bar or gesture
 * area, and whether gesture navigation is on, caching both in the private preferences file
 * navigation_bar_prefs. The no-argument getters find the Application through reflection. They
 * return the cached value when one exists; otherwise they compute it once and store it.
 * calculateBottomInsetHeight chooses between a device-specific branch, a custom offset and window
 * insets picked by SDK level. updateBottomInsetHeight overwrites the cached height from an
 * Activity, and resetBottomInsetCache clears both keys so the next getter call recomputes.
 */
package com.garlario.flashai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 导航栏工具类（用于判断导航栏类型及获取对应的底部间距）
 */
public class NavigationBarUtils {

    private static final String TAG = "NavigationBarUtils";

    // 存储键
    private static final String PREF_KEY_BOTTOM_INSET_HEIGHT = "nav_bar_bottom_inset_height";
    /**
     * Both cache keys live in the navigation_bar_prefs file and are removed together by
     * resetBottomInsetCache().
     */
    private static final String PREF_KEY_IS_GESTURE_MODE = "nav_bar_is_gesture_mode";

    // 系统导航模式常量
    private static final int NAV_BAR_MODE_3BUTTON = 0; // 传统三按钮模式
    private static final int NAV_BAR_MODE_2BUTTON = 1; // 两按钮模式
    private static final int NAV_BAR_MODE_GESTURAL = 2; // 手势导航模式

    // 设备品牌常量
    private static final String BRAND_HUAWEI = "huawei";
    private static final String BRAND_HONOR = "honor";
    private static final String BRAND_OPPO = "OPPO";
    private static final String BRAND_VIVO = "vivo";

    // 不同品牌手势区域高度（dp）
    private static final float HUAWEI_GESTURE_HEIGHT = 1.8f; // 华为手势区域高度
    private static final float OPPO_GESTURE_HEIGHT = 1.5f; // OPPO手势区域高度
    private static final float VIVO_GESTURE_HEIGHT = 1.0f; // VIVO手势区域高度
    /**
     * Fallback dp height for devices matching none of the brand checks; like the others it is
     * multiplied by display density and floored to 1 px by the height helpers.
     */
    private static final float DEFAULT_GESTURE_HEIGHT = 3.0f; // 普通设备手势区域高度

    /**
     * 计算底部间距高度（内部使用，不缓存）
     */
    private static int calculateBottomInsetHeight(Context context) {
        // 检查是否为手势导航模式
        boolean isGesture = isGestureNavigationEnabled(context);
        // Stores the gesture flag as a side effect, so any height calculation also refreshes the
        // value read by isGestureNavigationEnabled(); apply() updates the in-memory preferences at
        // once and writes to disk asynchronously.
        SharedPreferences sp = context.getSharedPreferences("navigation_bar_prefs",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean(PREF_KEY_IS_GESTURE_MODE, isGesture).apply();

        if (shouldSkipBottomInsetCalculation()) {
            return 0;
        }

        // 华为鸿蒙系统：存在导航栏时直接使用导航栏高度
        if (NavigationBarUtils.isHuaweiBrand() && NavigationBarUtils.isHarmonyOS()) {
            // On devices matching both isHuaweiBrand() and isHarmonyOS(), the raw bar height is
            // returned only when checkHasNavigationBar() confirms a bar; otherwise control falls
            // through to the generic paths below.
            int height = getNavigationBarHeight(context);
            if (checkHasNavigationBar(context)) {
                return height;
            }
        }

        // 检查用户自定义偏移
        int customOffset = getUserCustomBottomInset(context);
        // Only a positive offset overrides the calculation; zero or negative values fall through
        // to the system lookup.
        if (customOffset > 0) {
            return customOffset;
        }

        // 使用系统API获取准确的底部间距
        int bottomInsets = 0;
        // API 29 and API 30+ both read root window insets from an Activity, so they give 0 when
        // the context does not unwrap to an Activity or the decor view is not attached; below API
        // 29 the display-size comparison is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bottomInsets = getBottomInsetHeightAndroid11Plus(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            bottomInsets = getBottomInsetHeightAndroid10(context);
        } else {
            bottomInsets = getBottomInsetHeightLegacy(context);
        }
        return bottomInsets;
    }

    /**
     * 检测是否存在虚拟导航栏
     */
    private static boolean checkHasNavigationBar(Context context) {

        // 排除禁用导航栏的情况
        try {
            // Reads the framework boolean config_showNavigationBar; a missing identifier or any
            // exception makes the method assume a bar is present and return true.
            Resources resources = context.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                boolean hasNav = resources.getBoolean(id);
                if (hasNav) {
                    // 进一步判断是否为最小化模式
                    try {
                        // When the framework reports a bar, a global setting equal to 1 means it
                        // is minimised and counts as absent. getInt without a default throws if
                        // the setting is missing, and the catch then leaves the result true.
                        int minMode = Settings.Global.getInt(context.getContentResolver(),
                                "navigationbar_is_min");
                        return minMode != 1;
                    } catch (Exception ignored) {

                    }
                }
                return hasNav;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
            return true;
        }
    }

    /**
     * 从Context获取Activity
     */
    private static Activity getActivityFromContext(Context context) {
        // Unwraps ContextWrapper layers recursively until an Activity appears; a context that is
        // neither ends the search with null. An Application's base context is not an Activity, so
        // it yields null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getActivityFromContext(baseContext);
        }
        return null;
    }

    /**
     * 从View获取Activity
     */
    public static Activity getActivityFromView(View view) {
        if (view == null) {
            return null;
        }
        return getActivityFromContext(view.getContext());
    }

    /**
     * 获取应用程序上下文
     */
    private static Context getApplicationContext() {
        // Reaches the process's Application through reflective calls on ActivityThread, so callers
        // need no Context; any reflection failure returns null, and the public getters then return
        // 0 or false.
        try {
            // 通过ActivityThread获取Application
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass
                    .getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            Context application = (Context) getApplicationMethod.invoke(activityThread);
            return application;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取底部间距高度（优先读取缓存）
     */
    public static int getBottomInsetHeight() {
        Context context = getApplicationContext();
        if (context == null) {
            return 0;
        }

        SharedPreferences sp = context.getSharedPreferences("navigation_bar_prefs",
                Context.MODE_PRIVATE);

        // 检查是否有缓存
        if (sp.contains(PREF_KEY_BOTTOM_INSET_HEIGHT)) {
            // A stored value is returned as is even if the navigation mode has changed since;
            // resetBottomInsetCache() or updateBottomInsetHeight() refreshes it.
            return sp.getInt(PREF_KEY_BOTTOM_INSET_HEIGHT, 0);
        }

        // 无缓存，重新计算并保存
        int height = calculateBottomInsetHeight(context);
        // Any result, 0 included, is stored, so later calls skip the calculation until the cache
        // is reset or overwritten.
        sp.edit().putInt(PREF_KEY_BOTTOM_INSET_HEIGHT, height).apply();
        return height;
    }

    /**
     * 获取Android 10（API 29）底部间距
     */
    private static int getBottomInsetHeightAndroid10(Context context) {
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                // The bottom system window inset covers all system windows at that edge, so it can
                // include the keyboard while one is shown, not only the navigation bar.
                return insets.getSystemWindowInsetBottom();
            }
        }
        return 0;
    }

    /**
     * 获取Android 11+（API 30）底部间距
     */
    private static int getBottomInsetHeightAndroid11Plus(Context context) {
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getSystemWindowInsetBottom();
            }
        }
        return 0;
    }

    /**
     * 获取旧版本底部间距
     */
    public static int getBottomInsetHeightLegacy(Context context) {
        // Uses getNavigationBarHeight() only when hasNavigationBar() finds a gap between the real
        // and usable display size; otherwise 0.
        return hasNavigationBar(context) ? getNavigationBarHeight(context) : 0;
    }

    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手势指示条高度
     */
    public static int getGestureIndicatorHeight(Context context) {
        // 先检查是否是手势导航模式
        if (!isGestureNavigationEnabled(context)) {
            // Button-navigation devices get 0, so no indicator spacing is added for them.
            return 0;
        }
        // 然后获取具体高度
        float density = context.getResources().getDisplayMetrics().density;
        float heightInDp;

        if (isVivoBrand()) {
            heightInDp = VIVO_GESTURE_HEIGHT;
        } else if (isOppoBrand()) {
            heightInDp = OPPO_GESTURE_HEIGHT;
        } else if (isHuaweiBrand()) {
            heightInDp = HUAWEI_GESTURE_HEIGHT;
        } else {
            heightInDp = DEFAULT_GESTURE_HEIGHT;
        }
        // isVivoBrand(), isOppoBrand() and isHuaweiBrand() are checked in that order to pick a dp
        // height. It is multiplied by density, truncated and floored at 1 px; at density 2.75, 1.0
        // dp gives 2 px and the default 3.0 dp gives 8 px.
        return Math.max(1, (int) (heightInDp * density));
    }

    /**
     * 获取虚拟导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        // 优先通过系统服务获取
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ the navigation-bar bottom inset of the current window is returned even
            // while the bar is hidden, because getInsetsIgnoringVisibility ignores visibility; a
            // bar on a side edge gives 0 here. Only a missing WindowManager falls through.
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                WindowInsets windowInsets = metrics.getWindowInsets();
                Insets insets = windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());

                return insets.bottom;
            }
        }

        // 老版本代码获取高度
        Resources resources = context.getResources();
        // Reads the framework navigation_bar_height dimension in pixels; the dp table below is
        // reached only when that resource is absent.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        // 基于品牌的默认高度
        float density = context.getResources().getDisplayMetrics().density;
        float heightInDp;

        if (isVivoBrand()) {
            heightInDp = VIVO_GESTURE_HEIGHT;
        } else if (isOppoBrand()) {
            heightInDp = OPPO_GESTURE_HEIGHT;
        } else if (isHuaweiBrand()) {
            heightInDp = HUAWEI_GESTURE_HEIGHT;
        } else {
            heightInDp = DEFAULT_GESTURE_HEIGHT;
        }

        // Uses the same dp table and 1 px floor as getGestureIndicatorHeight().
        return Math.max(1, (int) (heightInDp * density));
    }

    /**
     * 获取屏幕比例
     */
    private static float getScreenRatio(Context context) {
        // Returns height divided by width in the current orientation, so a 1080×2400 portrait
        // window gives 2.22 and the same window in landscape gives 0.45; 16:9 is used when there
        // is no WindowManager.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 16.0f / 9.0f; // 默认比例
        }

        float w;
        float h;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            w = metrics.getBounds().width();
            h = metrics.getBounds().height();
        } else {
            // 对于旧版本，使用DisplayMetrics
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            w = dm.widthPixels;
            h = dm.heightPixels;
        }

        return h / w;
    }

    /**
     * 检查是否有手势指示器 通过多种方法综合判断
     */
    private static boolean hasGestureIndicator(Context context) {
        // vivo 机型的手势导航设置
        if (isVivoBrand() && Settings.Global
                .getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 1) {
            // The brand-specific global setting must equal 1; the default 0 covers both absent and
            // off, and then the generic checks below run.
            return true;
        }
        // 检测是否支持手势导航
        boolean supportsGesture = false;
        // From API 28 the framework flag config_supportsGestureNavigationMode is read from system
        // resources; a missing identifier or a lookup failure leaves support false.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                int resourceId = Resources.getSystem().getIdentifier(
                        "config_supportsGestureNavigationMode", "bool", "android");
                if (resourceId != 0) {
                    try {
                        Resources systemResources = Resources.getSystem();
                        supportsGesture = systemResources.getBoolean(resourceId);
                    } catch (Resources.NotFoundException e) {
                        e.getMessage();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // 屏幕高宽比
        float ratio = getScreenRatio(context);

        boolean isFullScreenRatio = ratio > 2.0f;

        // Without framework support, a ratio above 2.1 or either of two brand checks gives true;
        // with support, a ratio above 2.0 is needed. A ratio of 2.05 gives true with support but
        // false without it on other brands.
        if (!supportsGesture) {
            if (ratio > 2.1f) {
                return true;
            }
            return isVivoBrand() || isOppoBrand();
        }

        return supportsGesture && isFullScreenRatio;
    }

    /**
     * 判断设备是否有虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        // The context must provide a WindowManager, since it is used without a null check.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // 获取实际屏幕大小
        DisplayMetrics realDm = new DisplayMetrics();
        display.getRealMetrics(realDm);
        int realHeight = realDm.heightPixels;
        int realWidth = realDm.widthPixels;

        // 获取显示内容大小
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full panel and getMetrics the area left for apps; a positive
        // gap on either axis counts as a bar, e.g. real height 2400 against usable height 2274
        // returns true.
        display.getMetrics(dm);
        int usableHeight = dm.heightPixels;
        int usableWidth = dm.widthPixels;

        // 如果有任何方向的差异，说明有导航栏
        return (realWidth - usableWidth > 0) || (realHeight - usableHeight > 0);
    }

    /**
     * 对外接口：优先从缓存读取手势导航状态
     */
    public static boolean isGestureNavigationEnabled() {
        Context context = getApplicationContext();
        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences("navigation_bar_prefs",
                Context.MODE_PRIVATE);

        // 优先使用缓存
        if (sp.contains(PREF_KEY_IS_GESTURE_MODE)) {
            // A cached flag wins over a fresh check; it is written here or by any height
            // calculation, and cleared by resetBottomInsetCache().
            return sp.getBoolean(PREF_KEY_IS_GESTURE_MODE, false);
        }

        // 无缓存则计算并保存
        boolean isGesture = isGestureNavigationEnabled(context);
        sp.edit().putBoolean(PREF_KEY_IS_GESTURE_MODE, isGesture).apply();
        return isGesture;
    }

    /**
     * 是否为鸿蒙系统
     */
    public static boolean isHarmonyOS() {
        boolean isHarmonyOS = false;
        try {
            // Calls the static getOsBrand method through reflection; the receiver argument is
            // ignored for a static method. The brand must equal "harmony" ignoring case, and a
            // missing class, a null brand or any exception leaves false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method method = buildExClass.getMethod("getOsBrand");
            Object osBrand = method.invoke(buildExClass);
            isHarmonyOS = "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception ignored) {

        }
        return isHarmonyOS;
    }

    /**
     * 判断是否为华为品牌设备（包括华为、荣耀）
     */
    public static boolean isHuaweiBrand() {
        // Matches BRAND or MANUFACTURER case-insensitively against both names, so a device
        // reporting the name in only one field still matches.
        return "huawei".equalsIgnoreCase(Build.BRAND)
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(
                Build.MANUFACTURER);
    }

    /**
     * 判断是否为OPPO品牌设备
     */
    public static boolean isOppoBrand() {
        // equalsIgnoreCase lets the upper-case constant match a lower-case build value.
        return BRAND_OPPO.equalsIgnoreCase(Build.BRAND) || BRAND_OPPO.equalsIgnoreCase(
                Build.MANUFACTURER);
    }

    /**
     * 判断是否为VIVO品牌设备
     */
    public static boolean isVivoBrand() {
        return BRAND_VIVO.equalsIgnoreCase(Build.BRAND) || BRAND_VIVO.equalsIgnoreCase(
                Build.MANUFACTURER);
    }

    /**
     * 重置缓存（供外部主动更新时调用）
     */
    public static void resetBottomInsetCache(Context context) {
        // A null context is ignored; both keys are removed together, so the next getter call
        // recomputes the height and the gesture flag.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("navigation_bar_prefs",
                    Context.MODE_PRIVATE);
            sp.edit().remove(PREF_KEY_BOTTOM_INSET_HEIGHT).remove(PREF_KEY_IS_GESTURE_MODE)
                    .apply();
        }
    }

    /**
     * 更新底部间距高度
     */
    public static void updateBottomInsetHeight(@NonNull Activity activity) {
        // Calculating from an Activity lets the inset helpers reach its decor view; the result
        // replaces any cached height, and the gesture flag is refreshed inside the calculation.
        int height = calculateBottomInsetHeight(activity);
        SharedPreferences sp = activity.getSharedPreferences("navigation_bar_prefs",
                Context.MODE_PRIVATE);
        sp.edit().putInt(PREF_KEY_BOTTOM_INSET_HEIGHT, height).apply();
    }

    /**
     * 检测手势导航状态
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        // From API 29 the secure navigation_mode setting decides: only value 2 counts as gesture,
        // and a missing setting defaults to 0, three-button. Earlier releases, or an exception
        // while reading, fall back to the hasGestureIndicator() heuristic.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // 检查系统导航模式设置
                int mode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode",
                        NAV_BAR_MODE_3BUTTON);
                return mode == NAV_BAR_MODE_GESTURAL;
            } catch (Exception e) {
                e.getMessage();
                // 出错时回退到手势指示器检测
                return hasGestureIndicator(context);
            }
        }
        return hasGestureIndicator(context);
    }

    /**
     * 获取用户自定义偏移
     */
    private static int getUserCustomBottomInset(Context context) {
        return 0;
    }

    /**
     * 检查是否需要跳过底部间距计算
     */
    private static boolean shouldSkipBottomInsetCalculation() {
        return false;
    }
}
