/*
 * Base for the app's screens. onCreate creates the error handler, hides the action bar, builds the
 * title-bar callback and registers the activity with FlashDreamActivityManager. A subclass then
 * sets its layout and calls one of the title-bar setup methods. Those methods inflate a shared
 * title layout into the title_bar_container view and keep its parts in public fields, which the
 * visibility helpers read. The other helpers set system-bar flags and colors, size the
 * bottom_space view to the navigation-bar inset from NavigationBarUtils, and open web pages in
 * WebViewActivity.
 */
package com.garlario.flashai.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.garlario.flash.obfuscated.ActivityActionListener;
import com.garlario.flash.obfuscated.CommonUtils;
import com.garlario.flash.obfuscated.DispatchTask2;
import com.garlario.flash.obfuscated.TitleBarClickListener;
import com.garlario.flashai.R;
import com.garlario.flashai.error.ErrorHandler;
import com.garlario.flashai.manager.FlashDreamActivityManager;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.utils.SafeAreaUtils;
import com.garlario.flashai.utils.TitleBackgroundUtils;

/**
 * 基础Activity类
 * 提供通用功能
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Read (and not used further) by the posted bottom-space sizing, DispatchTask2 case 3. */
    public static final int DEFAULT_STATE = 0;

    /**
     * Created in onCreate, so it stays null until super.onCreate has run.
     */
    public ErrorHandler errorHandler;
    public View titleBar;
    public ImageView backButton;
    public TextView titleText;
    public ImageView titleBackground;
    public View guideButtonContainer;
    public FrameLayout shareButtonContainer;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public View customButtonContainer;
    public ActivityActionListener titleBarCallback;
    public ActivityActionListener titleBarActionHandler;

    // 统一的对话框窗口样式设置
    public static void applyDialogWindowStyle(Dialog dialog, @ColorInt Integer navigationBarColor) {
        // A null dialog, or a dialog without a window, turns the call into a no-op.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Any exception while styling is swallowed, so the dialog keeps whatever settings were
        // applied before the failure.
        try {
            // 自定义布局宽度为满屏，高度自适应
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 开启硬件加速，并允许内容延伸到系统栏区域
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            // These layout flags let the dialog content extend under the status and navigation
            // bars. The stable flag keeps the layout from shifting when the bars change.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 去除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Needed so the window paints the navigation-bar color set below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 导航栏颜色：指定颜色或透明
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            } else {
                window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel. For example, 10 dp at
     * density 2.75 gives 27.5, which rounds to 28.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化错误处理器
        errorHandler = new ErrorHandler(this);
        
        // 隐藏系统标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        titleBarCallback = new ActivityActionListener(this, 0);
        // Every screen is registered here as it is created. Subclasses must call super.onCreate
        // first, and call setContentView before setupTitleBar, because the title bar is placed
        // into a view of the content layout.
        FlashDreamActivityManager.getInstance().pushActivity(this);
    }

    /**
     * Called by a page fragment when it resumes (HomeFragment.onResume): the bottom space follows
     * the current navigation-bar inset again.
     */
    public void onFragmentResumed() {
        adjustBottomSpace();
    }

    /**
     * 打开网页
     */
    public final void openWebPage(String url, String title) {
        // The URL passed on is the given url, then the "?timeStamp=" text, then
        // System.currentTimeMillis(). Two openings of the same page therefore differ in that final
        // value.
        startActivity(WebViewActivity.createIntent(this, CommonUtils.newBuilderWithTwo(url, "?timeStamp=").append(System.currentTimeMillis()).toString(), title));
    }

    /**
     * 设置标题栏是否可见
     */
    public final void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing until setupTitleBar has found a title_text view.
     */
    public final void setTitleTextVisible(boolean visible) {
        if (titleText != null) {
            titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 根据底部 inset 更新底部导航栏显示
     */
    public final void updateBottomNavigation() {
        // The inset decides both branches. A positive value shows the tab bar and gives
        // bottom_space exactly that many pixels of height. Zero or less hides both views.
        int bottomInset = NavigationBarUtils.getBottomInsetHeight();
        if (bottomInset > 0) {
            NavigationBarUtils.isGestureNavigationEnabled();
            View tabLayout = findViewById(R.id.bottom_navigation);
            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setElevation(getResources().getDimensionPixelSize(R.dimen.tab_elevation));
            }
            View bottomSpace = findViewById(R.id.bottom_space);
            if (bottomSpace != null) {
                android.view.ViewGroup.LayoutParams params = bottomSpace.getLayoutParams();
                params.height = bottomInset;
                bottomSpace.setLayoutParams(params);
                bottomSpace.setElevation(getResources().getDimensionPixelSize(R.dimen.tab_elevation));
                // The space takes the tab-bar color only when the screen has a bottom_navigation
                // view. Otherwise it keeps its own background.
                if (findViewById(R.id.bottom_navigation) != null) {
                    bottomSpace.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTabBarBackground));
                }
                bottomSpace.setVisibility(View.VISIBLE);
            }
        } else {
            View bottomSpace = findViewById(R.id.bottom_space);
            if (bottomSpace != null) bottomSpace.setVisibility(View.GONE);
            View tabLayout = findViewById(R.id.bottom_navigation);
            if (tabLayout != null) tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按底部 inset 调整底部占位高度
     */
    public final void adjustBottomSpace() {
        // Screens without a bottom_space view are left untouched.
        View bottomSpace = findViewById(R.id.bottom_space);
        if (bottomSpace != null) {
            NavigationBarUtils.getDeviceBrand();
            String model = Build.MODEL;
            NavigationBarUtils.isGestureNavigationEnabled();
            NavigationBarUtils.isVivoBrand();
            View contentView = getWindow().getDecorView();
            // Root insets are null until the decor view is attached to a window. In that case the
            // sizing moves into a task posted on the decor view, which runs once the view is
            // attached.
            if (contentView.getRootWindowInsets() != null) {
                int bottomInsetHeight = NavigationBarUtils.getBottomInsetHeight();
                // dpToPx(0) adds nothing, so the height equals the inset. For example, a 132 px
                // inset gives a 132 px space.
                int finalHeight = dpToPx(0) + bottomInsetHeight;
                ViewGroup.LayoutParams params = bottomSpace.getLayoutParams();
                if (params != null) {
                    params.height = finalHeight;
                    bottomSpace.setLayoutParams(params);
                }
            } else {
                contentView.post(new DispatchTask2(3, this, bottomSpace));
            }
            // Runs on both paths. In the deferred case it runs before the posted sizing task does.
            SafeAreaUtils.adjustBottomSafeArea(bottomSpace, this);
            int finalAdjustedHeight = bottomSpace.getLayoutParams().height;
        }
    }

    public final void setupTitleBar(String title, boolean showBackButton, boolean useTransparentBackground) {
        // Without a title_bar_container view, no title bar is built and the title fields keep
        // their earlier values.
        ViewGroup titleBarContainer = findViewById(R.id.title_bar_container);
        if (titleBarContainer == null) return;
        // With attachToRoot true, inflate returns the container itself, so titleBar refers to
        // title_bar_container and the lookups below search the inflated children through it. Each
        // call adds one more copy of the layout.
        titleBar = getLayoutInflater().inflate(R.layout.layout_custom_title_bar, titleBarContainer, true);
        if (useTransparentBackground && titleBar != null) {
            // Color 0 is fully transparent. It is applied to both the container and the inner
            // content view.
            titleBar.setBackgroundColor(0);
            View titleBarContent = titleBar.findViewById(R.id.title_bar_content);
            if (titleBarContent != null) titleBarContent.setBackgroundColor(0);
        }
        titleText = titleBar.findViewById(R.id.title_text);
        if (titleText != null) titleText.setText(title);

        backButton = titleBar.findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
            // The back listener is attached only when the button is shown.
            if (showBackButton) backButton.setOnClickListener(new TitleBarClickListener(this, 0));
        }
        shareButtonContainer = titleBar.findViewById(R.id.share_button_container);
        if (shareButtonContainer != null) shareButtonContainer.setOnClickListener(new TitleBarClickListener(this, 1));
        guideButtonContainer = titleBar.findViewById(R.id.guide_button_container);
        if (guideButtonContainer != null) guideButtonContainer.setOnClickListener(new TitleBarClickListener(this, 2));
        // Only stored; no listener is attached here.
        customButtonContainer = titleBar.findViewById(R.id.custom_button_container);
    }

    public final void setupTitleBarWithBackground(String title, boolean showBackButton) {
        setupTitleBar(title, showBackButton, true);
        // Uses an iv_title_background view from the layout when there is one. Otherwise a
        // background image is added to the first child of android.R.id.content, which must be a
        // ViewGroup; if it is not, titleBackground stays unset.
        View backgroundView = findViewById(R.id.iv_title_background);
        if (backgroundView == null) {
            ViewGroup rootLayout = findViewById(android.R.id.content);
            if (rootLayout != null && rootLayout.getChildCount() > 0) {
                View contentView = rootLayout.getChildAt(0);
                if (contentView instanceof ViewGroup) {
                    titleBackground = TitleBackgroundUtils.addTitleBackground(this, (ViewGroup) contentView, 0);
                }
            }
        } else {
            titleBackground = (ImageView) backgroundView;
            if (titleBackground != null) {
                TitleBackgroundUtils.updateBackgroundResource(titleBackground, 0);
                titleBackground.setVisibility(View.VISIBLE);
            }
        }
        if (titleBar != null) TitleBackgroundUtils.setTitleBarTransparent(titleBar);
        if (guideButtonContainer != null) {
            guideButtonContainer.setVisibility(View.VISIBLE);
            if (shareButtonContainer != null && shareButtonContainer.getVisibility() == View.VISIBLE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) guideButtonContainer.getLayoutParams();
                // For example, a 96 px wide share button gives a 116 px end margin. Before the
                // first layout pass getWidth() returns 0, which gives 20.
                params.setMarginEnd(shareButtonContainer.getWidth() + 20);
                guideButtonContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Lays the content out under a status bar painted fully transparent.
     */
    public final void setTransparentStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * A null color gives a transparent bar. Passing 0 has the same visual result, since its alpha
     * is 0.
     */
    public final void setTransparentNavigationBar(@ColorInt Integer navigationBarColor) {
        if (getWindow() == null) return;
        if (navigationBarColor != null) {
            getWindow().setNavigationBarColor(navigationBarColor);
        } else {
            getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        }
        
        // 设置系统UI标志，允许内容延伸到导航栏区域（包括手势导航区域）
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        
        // 确保窗口属性允许内容延伸到导航栏区域
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, 
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        
        // DecorView 不再适配系统窗口
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    /**
     * Sets the decor view back to fitting system windows, which reverses what
     * setTransparentNavigationBar sets. Whichever of the two runs last decides the layout.
     */
    public final void setWhiteStatusBarIcons() {
        // 状态栏背景透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

        // DecorView 适配系统窗口
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // 设置状态栏图标为白色，false = 白色图标
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }
}
