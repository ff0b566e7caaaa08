/*
 * Builds the home screen: it binds the views of the home layout, fills a looping banner from the
 * "banners" part of the home JSON held by AppDataManager, adds series card sections loaded through
 * SeriesCardManager, and runs a VIP countdown tip with a pulsing action button. The static fields
 * dataLoaded, bannerItems, seriesCards and vipGuideFlag belong to the class, not the instance, so
 * a later loadContent call can rebuild the banner and cards from the saved lists instead of
 * reparsing and reloading. onRefresh clears dataLoaded to force the full path again. onResume
 * requests user info and then either runs a VipGuideRunnable step, waits for layout before the
 * guide step, or goes straight to loadVipTips, which ends in showVipTips. onPause and onDestroy
 * stop the timer and animations that showVipTips starts.
 */
package com.garlario.flashai.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.garlario.flash.obfuscated.BaseFragment;
import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.CardClickListener;
import com.garlario.flash.obfuscated.ComposedRunnable;
import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flash.obfuscated.DispatchTask2;
import com.garlario.flash.obfuscated.FragmentClickListener;
import com.garlario.flash.obfuscated.GenerateClickListener;
import com.garlario.flash.obfuscated.GlobalLayoutListener;
import com.garlario.flash.obfuscated.HomeBannerAdapter;
import com.garlario.flash.obfuscated.MediaExtractorDispatcher;
import com.garlario.flash.obfuscated.MultiModeCallback;
import com.garlario.flash.obfuscated.ResultListener;
import com.garlario.flash.obfuscated.SeriesCardsCallback;
import com.garlario.flash.obfuscated.TaggedDispatcher;
import com.garlario.flash.obfuscated.UserInfoCallback;
import com.garlario.flash.obfuscated.VipCountdownTimer;
import com.garlario.flash.obfuscated.VipGuideListener;
import com.garlario.flash.obfuscated.VipGuideRunnable;
import com.garlario.flash.obfuscated.VipPermissionHelper;
import com.garlario.flash.obfuscated.WindowFocusListener;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.manager.SeriesCardManager;
import com.garlario.flashai.model.banner.HomeBannerBean;
import com.garlario.flashai.model.series.SeriesCardListResponse;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.util.preferences.PreferenceManager;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.utils.UpdateDialogUtils;
import com.garlario.flashai.utils.VipTipsConfigLoader;
import com.garlario.flashai.view.HomeBannerIndicator;
import com.garlario.flashai.view.HomeScrollHidingTitleBarView;
import com.garlario.flashai.view.anim.VipCenterDigitAnimator;
import com.garlario.flashai.view.vip.HomeVipGuideDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Fragment
 * 显示首页的主要内容，管理顶部条、VIP
 */
public class HomeFragment extends BaseFragment implements ResultListener {

    // 首页引导流程标志
    public static boolean vipGuideFlag = true;

    // 全局标志，用于跟踪是否已经加载了数据
    public static boolean dataLoaded = false;

    // 存储轮播图数据的列表
    public static final ArrayList<HomeBannerBean> bannerItems = new ArrayList<>();

    // 存储系列卡片数据的列表
    public static final ArrayList<SeriesCardListResponse> seriesCards = new ArrayList<>();

    // 内容滚动容器
    public NestedScrollView scrollContainer;

    // 自定义的顶部条
    public HomeScrollHidingTitleBarView titleBar;

    // 轮播图组件
    public Banner banner;

    // 刷新布局
    public SmartRefreshLayout refreshLayout;

    // 系列卡片控制器
    public MultiModeCallback seriesCardController;

    // 系列卡片容器标记（用于定位卡片显示位置）
    public View seriesCardsMarker;

    // AI功能区域布局
    public View featureArea;

    // VIP提示布局
    public FrameLayout vipTipsView;

    // VIP提示倒计时Holder
    public VipPermissionHelper countdownHolder;

    // VIP按钮缩放动画
    private AnimatorSet vipButtonAnimator;

    /**
     * 打开VIP中心（需已登录）
     */
    public static void openVipCenter(HomeFragment self) {
        // Any exception here, such as requireActivity throwing while the fragment is detached, is
        // swallowed, so the click simply does nothing.
        try {
            // Only a user that LoginStatusCheckUtil reports as logged in reaches the
            // VipCenterActivity launch; otherwise the method returns quietly.
            if (!LoginStatusCheckUtil.isLogin(self.requireActivity())) {
                return;
            }
            Intent intent = new Intent(self.getActivity(), VipCenterActivity.class);
            self.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 在视图层级中查找轮播指示器并更新其数量
     * @param view 查找起点
     * @param count 指示器数量
     */
    public static void updateIndicatorCount(View view, int count) {
        // A null start view ends the search at once with nothing updated.
        if (view == null) {
            return;
        }
        // The search is depth-first in child order. An indicator found directly in a group is
        // updated and ends that group's loop, but a match inside a nested group does not stop the
        // outer loop, so an indicator in each nested branch may be updated.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof HomeBannerIndicator) {
                    HomeBannerIndicator indicator = (HomeBannerIndicator) child;
                    try {
                        // 读取当前的指示器数量
                        Field countField = indicator.getClass().getDeclaredField("indicatorCount");
                        countField.setAccessible(true);
                        countField.get(indicator);
                    } catch (Exception e) {
                    }
                    // requestLayout makes the indicator remeasure for the new dot count, and
                    // invalidate makes it redraw.
                    indicator.setIndicatorCount(count);
                    indicator.requestLayout();
                    indicator.invalidate();
                    return;
                }
                if (child instanceof ViewGroup) {
                    updateIndicatorCount(child, count);
                }
            }
        } else if (view instanceof HomeBannerIndicator) {
            // The start view is itself an indicator rather than a group, so it is updated
            // directly.
            HomeBannerIndicator indicator = (HomeBannerIndicator) view;
            indicator.setIndicatorCount(count);
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    /**
     * 加载内容,刷新，请求加载接口
     */
    @Override
    public void loadContent() {
        // 如果数据尚未加载，则加载新数据
        if (!dataLoaded) {
            // Without a bound banner the banner step is skipped, but the series cards below are
            // still reloaded.
            if (banner != null) {
                // 为Banner添加生命周期观察者，确保在Fragment生命周期变化时正确处理Banner
                banner.addBannerLifecycleObserver(this);

                try {
                    // The banner list is read from homeData.banners.data; a missing key throws
                    // JSONException, which is caught below and leaves the banner and bannerItems
                    // unchanged.
                    AppDataManager appDataManager = AppDataManager.getInstance();
                    JSONObject bannersJson = appDataManager.getHomeData().getJSONObject("banners");
                    String data = bannersJson.getJSONArray("data").toString();
                    // The Gson TypeToken keeps the generic element type so the array parses into
                    // HomeBannerBean objects, not maps.
                    List<HomeBannerBean> homeBannerBeans = JsonParseUtil.parseArray(data,
                            new TypeToken<List<HomeBannerBean>>() {
                            });
                    // On a null or empty list showBanners is not called, so bannerItems keeps
                    // whatever an earlier load stored.
                    if (homeBannerBeans != null && !homeBannerBeans.isEmpty()) {
                        homeBannerBeans.size();
                        // Fifteen fallback colors, used only for banners that arrive without a
                        // background color.
                        String[] colors = {
                                "#FF5722",  // 深橙色
                                "#E91E63",  // 粉红色
                                "#9C27B0",  // 紫色
                                "#673AB7",  // 深紫色
                                "#3F51B5",  // 靛蓝
                                "#2196F3",  // 蓝色
                                "#03A9F4",  // 浅蓝
                                "#00BCD4",  // 青色
                                "#009688",  // 蓝绿色
                                "#4CAF50",  // 绿色
                                "#8BC34A",  // 浅绿
                                "#CDDC39",  // 柠檬绿
                                "#FFEB3B",  // 黄色
                                "#FFC107",  // 琥珀色
                                "#FF9800"   // 橙色
                        };

                        // 为每个轮播项分配一个随机背景颜色（如果后端没有提供）
                        for (int i = 0; i < homeBannerBeans.size(); i++) {
                            HomeBannerBean banner = homeBannerBeans.get(i);
                            // 如果后端没有提供背景颜色，则随机生成一个
                            if (banner.getBackgroundColor() == null || banner.getBackgroundColor().isEmpty()) {
                                // Math.random gives a value in [0, 1), so the index always falls
                                // in 0..14; for example 0.5 × 15 = 7.5, which truncates to 7, the
                                // eighth color.
                                int randomIndex = (int) (Math.random() * colors.length);
                                banner.setBackgroundColor(colors[randomIndex]);
                                colors[randomIndex].toString();
                            } else {
                                banner.getBackgroundColor();
                            }
                        }
                        // showBanners stores these parsed beans in bannerItems and configures the
                        // banner from them.
                        showBanners(homeBannerBeans);
                        homeBannerBeans.size();
                    }
                } catch (JSONException | JsonSyntaxException e) {
                }
            }

            // 使用MultiModeCallback清空之前的系列卡片数据
            seriesCardController.removeSeriesSections();

            // 加载系列卡片数据
            SeriesCardManager cardManager = SeriesCardManager.getInstance(requireContext());
            // 清空之前的系列卡片数据
            seriesCards.clear();
            // seriesCards is cleared just before this load, so the static list only holds cards
            // delivered for this request to SeriesCardsCallback. dataLoaded is set right after the
            // load is started, not when its results arrive.
            cardManager.loadAllSeriesCards(new SeriesCardsCallback(this));

            // 数据加载完成
            dataLoaded = true;
        } else {
            // 如果数据已加载，只需要设置适配器
            if (!bannerItems.isEmpty() && banner != null && isAdded()) {
                // This cached path repeats the banner setup of showBanners from the saved
                // bannerItems, with removeIndicator added, and posts ComposedRunnable with code 4
                // instead of 5.
                try {
                    bannerItems.size();
                    HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(requireActivity(), bannerItems);
                    banner.setAdapter(bannerAdapter);
                    Context context = requireContext();
                    HomeBannerIndicator indicator = new HomeBannerIndicator(context);
                    indicator.setIndicatorCount(bannerItems.size());
                    banner.setPageTransformer(new AlphaPageTransformer());
                    // Each page shows for 3000 ms before auto-looping to the next.
                    banner.setLoopTime(3000);
                    banner.isAutoLoop(true);
                    banner.setCurrentItem(0);
                    banner.removeIndicator();
                    // post queues the runnable on the view's message queue, so it runs after the
                    // configuration calls above have returned.
                    banner.post(new ComposedRunnable(this, 4, bannerItems, indicator));
                } catch (Exception e) {
                }
            }

            // 同步显示已保存的系列卡片数据
            if (!seriesCards.isEmpty() && seriesCardController != null && isAdded()) {
                // Existing sections are removed first so that repeated calls do not stack
                // duplicates; the saved cards are then added back in list order.
                seriesCards.size();
                seriesCardController.removeSeriesSections();
                for (SeriesCardListResponse seriesCard : seriesCards) {
                    seriesCardController.addSeriesSection(seriesCard);
                }
            }
        }
    }

    /**
     * 创建首页视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_home, container, false);
    }

    /**
     * 当刷新发生时，执行的逻辑.
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the flag makes loadContent take the full reload branch instead of reusing the
        // saved lists.
        dataLoaded = false;
        try {
            loadContent();
            // DispatchTask receives the refresh layout and runs on the main thread 600 ms after
            // the reload has been started.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(refreshLayout, 20), 600);
        } catch (Exception e) {
            // If the reload throws, the refresh is ended at once as failed; the cast relies on the
            // layout passed in being a SmartRefreshLayout.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
            smartRefreshLayout.finishRefresh(0, false, null);
        }
    }

    /**
     * 显示轮播图数据
     * @param banners
     */
    public void showBanners(List<HomeBannerBean> banners) {
        // 检查必要的组件和上下文是否有效
        if (banner == null || !isAdded()) {
            // With no banner view or a detached fragment nothing is shown, and bannerItems is not
            // updated either.
            return;
        }

        banners.size();

        // 保存数据到静态列表，以便下次使用
        bannerItems.clear();
        // bannerItems receives its own copy of the element references, so later changes to the
        // caller's list do not change it.
        bannerItems.addAll(banners);

        // The adapter is built from the caller's list, while bannerItems keeps the copy that
        // loadContent reuses later.
        HomeBannerAdapter adapter = new HomeBannerAdapter(requireActivity(), banners);

        // 重要: 先设置适配器，再设置其他属性
        banner.setAdapter(adapter);

        Context context = requireContext();
        // The indicator is created and sized here but not attached; it is handed to the posted
        // ComposedRunnable.
        HomeBannerIndicator homeBannerIndicator = new HomeBannerIndicator(context);
        homeBannerIndicator.setIndicatorCount(banners.size());
        banner.setPageTransformer(new AlphaPageTransformer());
        banner.setLoopTime(3000); // 设置自动播放间隔时间为3秒
        banner.isAutoLoop(true); // 设置自动播放
        banner.setCurrentItem(0); // 强制设置初始位置为第一张图

        // 设置初始位置
        banner.post(new ComposedRunnable(this, 5, banners, homeBannerIndicator));
    }

    /**
     * 绑定滚动容器到标题栏
     */
    @Override
    public void bindScrollView() {
        // Both views are needed; if either is missing, the title bar is not bound to any scroll
        // container.
        if (titleBar != null && scrollContainer != null) {
            // 清除之前的滚动监听器
            scrollContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

            // 将滚动容器绑定到标题栏，让标题栏处理滚动逻辑和RefreshLayout集成
            titleBar.attachToScrollView(scrollContainer);
        }
    }

    /**
     * Places the VIP tip above the tab bar and, when one is reported, the system navigation bar.
     * For example, with a 150 px tab bar, a 63 px bottom inset and 8 dp = 24 px at density 3, the
     * bottom margin is 237 px, or 174 px with no navigation bar.
     */
    public void adjustVipTipsMargin() {
        if (vipTipsView == null)
            return;

        // 检测NavigationBar高度
        int navigationBarHeight = NavigationBarUtils.getBottomInsetHeight();
        // A zero or negative inset from NavigationBarUtils counts as no navigation bar.
        boolean hasNavigationBar = navigationBarHeight > 0;

        // tab_bar的高度
        int tabBarHeight = getResources().getDimensionPixelSize(R.dimen.tab_bar_height);

        // 额外的边距
        int extraMargin = ImageUtils.dpToPx(8);
        int topMargin = ImageUtils.dpToPx(16);

        // 计算底部间距
        int bottomMargin;
        if (hasNavigationBar) {
            bottomMargin = tabBarHeight + navigationBarHeight + extraMargin;
        } else {
            bottomMargin = tabBarHeight + extraMargin;
        }

        // 设置边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vipTipsView.getLayoutParams();
        // The cast requires the tip view's parent to supply MarginLayoutParams.
        params.bottomMargin = bottomMargin;

        // Setting the params again makes the tip view lay out with the new bottom margin.
        vipTipsView.setLayoutParams(params);
    }

    /**
     * Fragment销毁时清理资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The scale animation repeats forever, so it must be cancelled here to stop it running
        // after destruction.
        if (vipButtonAnimator != null) {
            vipButtonAnimator.cancel();
            vipButtonAnimator = null;
        }

        // 清除VIP倒计时相关资源
        if (countdownHolder != null) {
            // The timer is stopped before the holder's references are cleared.
            countdownHolder.cancelTimer();
            countdownHolder.rejectedOrIcon = null;
            // The fragment field holds the VipCenterDigitAnimator that showVipTips stored; it is
            // released and unlinked before the holder is dropped.
            VipCenterDigitAnimator digitAnimator = (VipCenterDigitAnimator) countdownHolder.fragment;
            if (digitAnimator != null) {
                digitAnimator.release();
                countdownHolder.fragment = null;
            }
            // With the holder gone, a later showVipTips builds a fresh one.
            countdownHolder = null;
        }
    }

    /**
     * Fragment暂停时停止倒计时
     */
    @Override
    public void onPause() {
        super.onPause();
        // setPaused comes from BaseFragment; it is set to true on pause and back to false in
        // onResume.
        setPaused(true);
        // Only the timer is cancelled here; the holder, its views and the digit animator stay
        // until onDestroy or the next showVipTips call.
        if (countdownHolder != null) {
            countdownHolder.cancelTimer();
        }
    }

    /**
     * Fragment恢复时刷新标题栏、VIP按钮与首页弹窗流程
     */
    @Override
    public void onResume() {
        super.onResume();
        setPaused(false);
        if (titleBar != null) {
            // reloadBackgroundAlpha runs on every resume whenever the title bar is bound.
            titleBar.reloadBackgroundAlpha();
        }
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).updateBottomNavigation();
            // A new WindowFocusListener bound to this fragment is added to the decor view's tree
            // observer on each resume.
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnWindowFocusChangeListener(new WindowFocusListener(this));
        }

        // 已登录时请求用户信息，否则直接显示VIP按钮
        UserPreferences preferences = new UserPreferences(requireContext());
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric. The
        // response goes to UserInfoCallback with code 0, while loadVipTips uses code 1.
        if (preferences.isLoggedIn() && !TextUtils.isEmpty(preferences.getUserId())) {
            NetworkManager.getIns().createService(AuthApi.class)
                    .getUserInfo(Long.parseLong(preferences.getUserId())).enqueue(new UserInfoCallback(this, 0));
        } else {
            // When logged out, the title bar is told to show the VIP button directly; titleBar
            // must be bound here.
            titleBar.showHideVipBtn(true, 0);
        }

        // When vipGuideFlag is false, VipGuideRunnable step 0 runs after the next global layout,
        // or 800 ms later on the main thread if there is no view; the guide preference is not
        // checked on this path.
        boolean guideFlag = vipGuideFlag;
        if (!guideFlag) {
            VipGuideRunnable nextStep = new VipGuideRunnable(this, 0);
            if (guideFlag) {
                nextStep.run();
                return;
            }
            if (getView() != null) {
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(1, this, nextStep));
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask2(11, this, nextStep), 800);
            return;
        }

        // This path is reached only while vipGuideFlag is true, which showUpdateNotice sets.
        PreferenceManager preferenceManager = new PreferenceManager(requireContext(), "vip_guide_prefs");
        if (!preferenceManager.getBoolean("has_shown_vip_guide", false)) {
            // The preference is unset here, so whenVipGuideShown reads it again as false and
            // defers VipGuideRunnable step 1 until after layout.
            whenVipGuideShown(new VipGuideRunnable(this, 1));
            return;
        }
        // The guide has already been shown, so the flow goes straight to the VIP tip.
        loadVipTips();
    }

    /**
     * 初始化视图
     * @param view 根视图
     */
    @Override
    public void bindViews(View view) {
        // 初始化自定义顶部条View
        scrollContainer = view.findViewById(R.id.scroll_container);
        titleBar = view.findViewById(R.id.title_bar);
        // 初始化轮播图
        banner = view.findViewById(R.id.home_banner);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        // 获取系列卡片容器标记
        seriesCardsMarker = view.findViewById(R.id.series_cards_container_marker);

        // 获取AI功能区域布局
        featureArea = view.findViewById(R.id.feature_area);
        // 获取VIP提示布局
        vipTipsView = view.findViewById(R.id.home_vip_tips);
        // 初始化标题栏
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            // 设置顶部状态栏高度
            int statusBarHeight = 0;
            // getIdentifier returns 0 when the platform has no such dimen; the height then stays 0
            // and the title bar gets no top offset.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // 获取顶部条布局参数并设置边距
            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            // The top margin pushes the title bar below the status bar.
            titleLayoutParams.topMargin = statusBarHeight;
            titleBar.setLayoutParams(titleLayoutParams);

            // 为整个标题栏左侧区域添加点击事件
            titleBar.setOnClickListener(v -> {
                // 这里可以添加更多点击响应逻辑，例如页面滚动到顶部等
            });

            // 为导航栏VIP图标添加点击事件
            ImageView vipButtonImageView = titleBar.getVipButtonImageView();
            // The click goes through openVipCenter, which only opens the VIP center for a
            // logged-in user.
            vipButtonImageView.setOnClickListener(v -> {
                // 跳转到VIP中心页面
                openVipCenter(this);
            });
        }

        // 初始化SmartRefreshLayout
        if (refreshLayout != null) {
            // A pull on the refresh layout calls this fragment's onRefresh.
            refreshLayout.setEnableRefresh(true);
            // 设置刷新回调
            refreshLayout.setOnRefreshListener(this);
            // 将滚动容器绑定到标题栏
            if (titleBar != null && scrollContainer != null) {
                // 连接标题栏与滚动容器
                titleBar.attachToScrollView(scrollContainer);
                // 绑定滚动容器
                try {
                    // bindScrollView runs here only when the fragment is added, the root view
                    // exists and it contains scroll_content_container; otherwise only the attach
                    // above applies.
                    if (isAdded() && getView() != null) {
                        View scrollContentContainer = getView().findViewById(R.id.scroll_content_container);
                        if (scrollContentContainer != null) {
                            bindScrollView();
                        }
                    }
                } catch (Exception e) {
                    // 回退到滚动容器的第一个子视图
                    try {
                        // The fallback is used only when the lookup above throws, and it needs
                        // scrollContainer's first child to be a ViewGroup.
                        ViewGroup firstChild = (ViewGroup) scrollContainer.getChildAt(0);
                        if (firstChild != null) {
                            bindScrollView();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // 初始化AI功能区域点击事件
        View aiDrawingFeature = view.findViewById(R.id.feature_ai_drawing);
        View image2VideoFeature = view.findViewById(R.id.feature_img2video);
        View text2VideoFeature = view.findViewById(R.id.feature_text2video);

        if (aiDrawingFeature != null) {
            // The three feature entries share GenerateClickListener with codes 1, 2 and 3; the
            // close button of the VIP tip uses code 0.
            aiDrawingFeature.setOnClickListener(new GenerateClickListener(this, 1));
        }

        if (image2VideoFeature != null) {
            image2VideoFeature.setOnClickListener(new GenerateClickListener(this, 2));
        }

        if (text2VideoFeature != null) {
            text2VideoFeature.setOnClickListener(new GenerateClickListener(this, 3));
        }

        // The tip stays hidden until showVipTips decides to show it.
        vipTipsView = view.findViewById(R.id.home_vip_tips);
        if (vipTipsView != null) {
            vipTipsView.setVisibility(View.GONE); // 默认隐藏
        }

        // 先获取scrollContainer内的内容容器
        ViewGroup contentContainer = (ViewGroup) scrollContainer.getChildAt(0);

        // 为contentContainer内的每个CardView添加点击事件
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            // The index passed to CardClickListener is the child's position among all children,
            // not among CardViews only; for example, a CardView that is child 2 after two non-card
            // views gets index 2.
            View childView = contentContainer.getChildAt(i);
            if (childView instanceof CardView) {
                // 直接为每个CardView设置点击事件，使用索引标识
                final int cardIndex = i;
                childView.setOnClickListener(new CardClickListener(this, cardIndex, 1));
            }
        }

        // 创建系列卡片控制器
        if (seriesCardsMarker != null && seriesCardsMarker.getParent() instanceof ViewGroup) {
            seriesCardsMarker.getId();
            // The controller is created only when the marker exists inside a ViewGroup; its card
            // clicks go to CallbackAction with code 12.
            seriesCardController = new MultiModeCallback(requireContext(), seriesCardsMarker);
            seriesCardController.cardListener = new CallbackAction(this, 12);
        }

        // This performs the same card reload as loadContent's first branch but leaves dataLoaded
        // unchanged.
        seriesCardController.removeSeriesSections();
        SeriesCardManager cardManager = SeriesCardManager.getInstance(requireContext());
        seriesCards.clear();
        cardManager.loadAllSeriesCards(new SeriesCardsCallback(this));
    }

    /**
     * 显示引导界面
     * @param onComplete 完成回调
     */
    public void showVipGuideDialog(Runnable onComplete) {
        // 确保Activity不为空，避免上下文错误
        if (!isAdded() || getActivity() == null) {
            // 如果Fragment不可用，直接进入下一步
            onComplete.run();
            return;
        }

        // 显示自定义VIP引导弹窗，传递当前Activity作为参数
        HomeVipGuideDialog homeVipGuideDialog = HomeVipGuideDialog.newInstance(getActivity());

        // 设置弹窗操作监听器
        homeVipGuideDialog.setDialogActionListener(new VipGuideListener(this, onComplete));

        // 显示弹窗
        homeVipGuideDialog.show();
    }

    /**
     * 在VIP引导可以显示时执行回调；已显示过引导则直接执行
     */
    public void whenVipGuideShown(Runnable onVipGuideShown) {
        // 获取SharedPreferences
        PreferenceManager preferenceManager = new PreferenceManager(requireContext(), "vip_guide_prefs");
        // The flag is stored in the "vip_guide_prefs" preferences under "has_shown_vip_guide" and
        // defaults to false.
        boolean hasShownVipGuide = preferenceManager.getBoolean("has_shown_vip_guide", false);

        // When the guide has been shown, the callback runs synchronously on the caller's thread.
        if (hasShownVipGuide) {
            // 如果曾经显示过引导，直接执行回调
            onVipGuideShown.run();
        } else {
            // 如果还没有显示过，等待视图布局完成再执行回调
            if (getView() != null) {
                // GlobalLayoutListener with code 2 receives the callback; when there is no view,
                // DispatchTask2 with code 12 runs it after 800 ms instead.
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(2, this, onVipGuideShown));
            } else {
                // 如果视图不存在，退回到延时方式
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask2(12, this, onVipGuideShown), 800);
            }
        }
    }

    /**
     * 引导流程结束后的下一步：显示VIP提示
     */
    public void checkVipGuide() {
        // The only step here is loadVipTips.
        loadVipTips();
    }

    /**
     * 根据登录状态获取用户信息后显示VIP提示；未登录时按VIP处理隐藏提示
     */
    public void loadVipTips() {
        // Without the tip view nothing is requested or shown.
        if (vipTipsView == null) {
            return;
        }
        UserPreferences preferences = new UserPreferences(requireContext());
        // When logged in, the result is handled by UserInfoCallback with code 1. Otherwise
        // showVipTips(true) hides the tip and stops its timer and animation.
        if (preferences.isLoggedIn() && !TextUtils.isEmpty(preferences.getUserId())) {
            NetworkManager.getIns().createService(AuthApi.class)
                    .getUserInfo(Long.parseLong(preferences.getUserId())).enqueue(new UserInfoCallback(this, 1));
            return;
        }
        showVipTips(true);
    }

    /**
     * 首页VIP提示倒计时
     *
     * @param isVip 用户是否为VIP
     */
    public void showVipTips(boolean isVip) {
        // 获取是否显示VIP提示的设置
        boolean shouldShowTips = VipTipsConfigLoader.shouldShowTips(requireContext());

        // The tip is hidden when the config turns it off or the user is VIP; the animator is
        // cancelled and dropped, and the timer is stopped, but the holder is kept.
        if (!shouldShowTips || isVip) {
            // 如果不显示VIP提示或用户是VIP，隐藏提示
            vipTipsView.setVisibility(View.GONE);
            if (vipButtonAnimator != null) {
                vipButtonAnimator.cancel();
                vipButtonAnimator = null;
            }
            if (countdownHolder != null) {
                // 停止倒计时
                countdownHolder.cancelTimer();
            }
            return;
        }

        // 清理旧的Holder，确保重新初始化
        if (countdownHolder != null) {
            countdownHolder.cancelTimer();
        }

        // From here on the root view must exist, since every digit view is looked up through it.
        View root = getView();

        // 如果countdownHolder不为空，先停止倒计时并释放旧资源
        if (countdownHolder != null) {
            // 停止倒计时
            countdownHolder.cancelTimer();

            // 清理引用但不销毁视图
            countdownHolder.cancelTimer();
            // The old holder's references are cleared and its digit animator released before a new
            // holder replaces it, so no old timer or animator keeps running.
            countdownHolder.rejectedOrIcon = null;

            // 释放旧的数字动画
            VipCenterDigitAnimator oldAnimator = (VipCenterDigitAnimator) countdownHolder.fragment;
            if (oldAnimator != null) {
                oldAnimator.release();
                countdownHolder.fragment = null;
            }
        }

        // 创建新的Holder实例，并初始化分、秒、毫秒的数字数组
        countdownHolder = new VipPermissionHelper();
        // Each two-element array holds the tens and ones digit views; they are stored in
        // hoursOrCallback, minutesOrPermissions and secondsOrDenied in that order.
        TextView[] minuteViews = new TextView[2];
        countdownHolder.hoursOrCallback = minuteViews;
        TextView[] secondViews = new TextView[2];
        countdownHolder.minutesOrPermissions = secondViews;
        TextView[] millisecondViews = new TextView[2];
        countdownHolder.secondsOrDenied = millisecondViews;

        // 查找vipTips布局中的所有TextView
        TextView tvMinuteTens = root.findViewById(R.id.tv_minute_tens);
        TextView tvMinuteOnes = root.findViewById(R.id.tv_minute_ones);
        TextView tvSecondTens = root.findViewById(R.id.tv_second_tens);
        TextView tvSecondOnes = root.findViewById(R.id.tv_second_ones);
        TextView tvMillisecondTens = root.findViewById(R.id.tv_millisecond_tens);
        TextView tvMillisecondOnes = root.findViewById(R.id.tv_millisecond_ones);
        // The bonus text view becomes the holder's grantedOrLabel, and its text is replaced from
        // config below.
        TextView tvBonusText = root.findViewById(R.id.tv_bonus_text);

        // 设置分钟TextView
        minuteViews[0] = tvMinuteTens;
        minuteViews[1] = tvMinuteOnes;

        // 设置秒数TextView
        secondViews[0] = tvSecondTens;
        secondViews[1] = tvSecondOnes;

        // 设置毫秒TextView
        millisecondViews[0] = tvMillisecondTens;
        millisecondViews[1] = tvMillisecondOnes;

        // 设置标题TextView
        countdownHolder.grantedOrLabel = tvBonusText;

        // 创建数字动画
        if (root.getContext() != null) {
            VipCenterDigitAnimator digitAnimator = new VipCenterDigitAnimator(root.getContext());
            countdownHolder.fragment = digitAnimator;
            // The digit animator finds its views under the same root and is kept in the holder's
            // fragment field.
            digitAnimator.setupViews(root);
        }

        // 设置初始值为0
        countdownHolder.setCountdown(0, 0, 0);

        // 加载自定义标题文本
        Context context = requireContext();
        if (countdownHolder.grantedOrLabel != null) {
            // The label text comes from VipTipsConfigLoader rather than from the layout.
            String customBonusText = VipTipsConfigLoader.loadBonusText(context);
            ((TextView) countdownHolder.grantedOrLabel).setText(customBonusText);
        }

        countdownHolder.rejectedOrIcon = new MediaExtractorDispatcher(5);

        // 加载倒计时时间并启动倒计时
        long countdownDuration = VipTipsConfigLoader.loadCountdownDuration(requireContext());
        countdownHolder.cancelTimer();
        // The millisecond part is dropped and the millisecond digits start at 0. For example,
        // 125500 ms gives 125 s, so 2 minutes and 5 seconds.
        long totalSeconds = countdownDuration / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        VipCenterDigitAnimator currentAnimator = (VipCenterDigitAnimator) countdownHolder.fragment;
        if (currentAnimator != null) {
            try {
                // The start time is shown without animation; if the animator throws, the holder
                // sets the digits itself.
                currentAnimator.setTimeWithoutAnimation(minutes, seconds, 0);
            } catch (Exception e) {
                countdownHolder.setCountdown(minutes, seconds, 0);
            }
        } else {
            countdownHolder.setCountdown(minutes, seconds, 0);
        }
        // The timer gets the full duration, including the millisecond part, and the started timer
        // is kept in the holder's contextOrTimer.
        countdownHolder.contextOrTimer = new VipCountdownTimer(countdownHolder, countdownDuration).start();

        // 添加缩放动画
        if (vipButtonAnimator != null) {
            // The old pulse is cancelled so that repeated calls never run two scale animations on
            // the button.
            vipButtonAnimator.cancel();
            vipButtonAnimator = null;
        }
        ImageView actionButton = vipTipsView.findViewById(R.id.vip_action_button);
        if (actionButton != null) {
            // Each cycle scales the button from 1.0 to 1.1 and back over 800 ms, on both axes
            // together.
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(actionButton, "scaleX", 1.0f,
                    1.1f, 1.0f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(actionButton, "scaleY", 1.0f, 1.1f, 1.0f);

            animScaleX.setDuration(800);
            animScaleY.setDuration(800);

            animScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
            animScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

            // Infinite repeats mean the set runs until the hide path or onDestroy cancels it.
            animScaleX.setRepeatCount(ObjectAnimator.INFINITE);
            animScaleY.setRepeatCount(ObjectAnimator.INFINITE);

            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(animScaleX, animScaleY);
            scaleAnimatorSet.start();
            vipButtonAnimator = scaleAnimatorSet;
        }

        // 为整个vip_tips区域设置点击事件
        vipTipsView.setOnClickListener(new FragmentClickListener(this, 1));

        // 为关闭按钮设置点击事件
        View closeButtonContainer = getView().findViewById(R.id.close_button_container);
        // The close button is looked up in the whole fragment view, not only inside the tip view;
        // it uses GenerateClickListener with code 0.
        if (closeButtonContainer != null) {
            closeButtonContainer.setOnClickListener(new GenerateClickListener(this, 0));
        }

        // 根据系统导航栏高度调整VIP提示的底部边距
        adjustVipTipsMargin();

        // 显示VIP提示
        vipTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示版本更新弹窗；Fragment不可用时直接执行下一步
     */
    public void showUpdateNotice(VipGuideRunnable onComplete) {
        // 确保Activity不为空，避免上下文错误
        if (!isAdded() || getActivity() == null) {
            // 如果Fragment不可用，直接进入下一步
            onComplete.run();
            // When the fragment is detached, the next step runs at once and vipGuideFlag is left
            // unchanged.
            return;
        }

        // 更新内容
        String[] updateContent = {
            "全新界面设计，体验升级：优化了整个应用的界面布局和交互体验，提升了用户体验。",
            "优化AI绘画引擎，提升生成质量：我们对AI绘画引擎进行了深入优化，提高了生成绘画的质量和速度。",
            "新增更多创意模板和风格：我们添加了更多的创意模板和风格，帮助您快速入门和绘制绘画。",
            "修复已知问题，提升应用稳定性：我们修复了已知的问题，提高了应用的稳定性和可靠性。",
            "优化应用性能，提升处理速度：我们对应用的性能进行了优化，提高了处理速度和响应速度。",
            "新增更多灵感内容，激发您的创意：我们添加了更多的灵感内容，帮助您激发自己的创意和灵感。",
            "优化分享功能，支持更多分享平台：我们对分享功能进行了优化，支持了更多的分享平台和方式。",
            "修复已知BUG，提高应用可靠性：我们修复了已知的BUG，提高了应用的可靠性和稳定性。",
            "优化应用的可扩展性和灵活性：我们对应用的架构和设计进行了优化，提高了应用的可扩展性和灵活性。",
            "优化应用的可维护性和可读性：我们对应用的代码进行了优化，提高了应用的可维护性和可读性。"
        };

        // 显示版本更新弹窗
        vipGuideFlag = true;
        // vipGuideFlag is set before the dialog, so the next onResume checks the guide preference.
        // The confirm action (CallbackAction with code 11) and the cancel action (TaggedDispatcher
        // with code 16) both receive onComplete.
        UpdateDialogUtils.showUpdateDialog(getActivity(), "v2.0.0", updateContent, false,
            // 确认回调
            new CallbackAction(onComplete, 11),
            // 取消回调
            new TaggedDispatcher(16, this, onComplete));
    }
}
