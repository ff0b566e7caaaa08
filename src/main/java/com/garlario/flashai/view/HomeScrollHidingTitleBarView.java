/*
 * A title bar overlay that stays hidden above the top edge until a scrolling list passes a
 * distance threshold, then slides down and fades in as the scroll continues. Scroll positions come
 * either from a RecyclerView listener, which adds up deltas in lastScrollY, or from
 * forwardNestedScroll, which passes absolute positions. Both feed handleScroll, which maps the
 * distance to a translation and an alpha. The background is either a plain colored view or a live
 * blur whose overlay tint follows the bar's own alpha, because the overridden setAlpha re-tints
 * the blur on every change. show and hide animate position and alpha together, cancelling any
 * running pair first, and detaching from the window cancels them as well.
 */
package com.garlario.flashai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.CompatUtils;
import com.garlario.flash.obfuscated.StyleableAttributes;
import com.garlario.flash.obfuscated.TitleBarAnimationListener;
import com.garlario.flashai.R;

/**
 * 滚动隐藏标题栏
 * 支持高斯模糊背景和自定义颜色
 */
public class HomeScrollHidingTitleBarView extends FrameLayout {
    private static final String TAG = "ScrollHidingTitleBar";
    /**
     * Upper bound for scroll positions in handleScroll; larger positions are treated as 2000 after
     * the int cast there.
     */
    private static final float MAX_SCROLL_DISTANCE = 2000;
    private static final boolean DEFAULT_SHOW_ANIMATION = true;
    private static final boolean DEFAULT_SHOW_BLUR = true;
    private static final int DEFAULT_ANIMATION_DURATION = 200;

    // 默认背景颜色
    private int titleBarBackgroundColor;
    /**
     * Integer alpha read in init and reloadBackgroundAlpha; it is divided by 255 to give
     * backgroundAlpha, so it is expected to be 0–255.
     */
    private int titleBarBackgroundAlpha;

    // 背景容器（用于承载背景视图和模糊视图）
    private FrameLayout backgroundContainer;

    // 高斯模糊相关属性
    private boolean useBlurEffect = true;              // 默认使用模糊背景
    private float blurRadius = 15f;                    // 默认模糊半径
    private float blurDownsampleFactor = 4f;           // 默认降采样因子
    private RealtimeBlurView blurView;                 // 模糊视图

    // 背景图片和文字
    private View backgroundView;
    private ImageView logoImageView;
    private ImageView vipButtonImageView;
    private LinearLayout valueView;

    // 内容容器
    private View contentView;

    // 标题栏高度
    private float titleBarHeight;
    private float statusBarHeight;

    // 滚动隐藏阈值
    private float scrollHideThreshold;
    // 标题栏显示隐藏计算的依据
    private float showDistanceThreshold;
    /**
     * Multiplies titleBarHeight to give the scroll distance past showDistanceThreshold over which
     * the bar goes from hidden to fully shown.
     */
    private float showDistanceMultiplier;
    /**
     * Fraction 0–1 that every color builder multiplies by 255 and shifts into the top byte of the
     * ARGB color, so it must stay within that range to fit the byte.
     */
    private float backgroundAlpha;

    // 动画控制
    private boolean showScrollAnimation;
    private int animationDuration;
    private ValueAnimator currentAnimator;
    private ValueAnimator currentFadeAnimator;

    // 滚动状态跟踪
    private int lastScrollY = 0;
    /**
     * Written by handleScroll, animateBar and resetPosition; setShowThreshold reads it, together
     * with lastScrollY, to decide whether a visible bar must be hidden.
     */
    private boolean isCurrentlyShown = false;

    public HomeScrollHidingTitleBarView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public HomeScrollHidingTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeScrollHidingTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads resource defaults first, lets XML attributes override them, and builds the children
     * last, because initView sizes them from titleBarHeight and statusBarHeight and sets up the
     * blur from blurRadius and blurDownsampleFactor.
     */
    private void init(Context context, AttributeSet attrs) {
        // 获取颜色值
        titleBarBackgroundColor = ContextCompat.getColor(context, R.color.colorTitleBarBackground);
        titleBarBackgroundAlpha = context.getResources().getInteger(R.integer.title_bar_background_alpha);

        // 获取尺寸
        titleBarHeight = context.getResources().getDimension(R.dimen.title_bar_height);
        statusBarHeight = getStatusBarHeight(context);
        scrollHideThreshold = context.getResources().getDimension(R.dimen.scroll_hide_threshold);
        showDistanceThreshold = context.getResources().getDimension(R.dimen.title_show_threshold);
        showDistanceMultiplier = CompatUtils.getShowDistanceMultiplier(context.getResources());
        // Example: an alpha resource of 204 gives 204 / 255 = 0.8.
        backgroundAlpha = (float) titleBarBackgroundAlpha / 255f; // 默认背景透明度

        // 初始化动画默认设置
        showScrollAnimation = DEFAULT_SHOW_ANIMATION;
        animationDuration = DEFAULT_ANIMATION_DURATION;

        // 应用自定义属性设置
        if (attrs != null) {
            // Each index passed to a getter pairs with the field it fills; when an attribute is
            // absent the getter returns the default passed in, which is the resource value read
            // above or the class constant.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.ScrollHidingTitleBarView);
            try {
                useBlurEffect = typedArray.getBoolean(5, true);
                blurRadius = typedArray.getDimension(3, blurRadius);
                blurDownsampleFactor = typedArray.getFloat(1, blurDownsampleFactor);

                // 直接在初始化时重新获取标题栏高度
                titleBarHeight = typedArray.getDimension(9, titleBarHeight);

                // 动画相关属性设置
                showScrollAnimation = typedArray.getBoolean(6, DEFAULT_SHOW_ANIMATION);
                animationDuration = typedArray.getInteger(0, DEFAULT_ANIMATION_DURATION);
                scrollHideThreshold = typedArray.getDimension(4, scrollHideThreshold);
            } finally {
                // Recycling happens in finally, so the TypedArray is released even if a getter
                // throws.
                typedArray.recycle();
            }
        }
        initView(context);
    }

    private void initView(Context context) {
        // 设置布局参数 - 确保覆盖可能由XML设置的参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Replaces any layout params from XML with full width and wrap-content height.
        setLayoutParams(params);

        // 设置Z轴高度，确保在内容之上
        setElevation(context.getResources().getDimension(R.dimen.title_bar_elevation) + 2f);

        // The bar covers the status bar area plus the title row. Every hidden position is
        // -totalHeight, which moves the whole bar above the top edge.
        float totalHeight = titleBarHeight + statusBarHeight;

        // 确保视图可见
        setVisibility(View.VISIBLE);

        // 初始状态为完全隐藏
        setAlpha(0);
        // Same hidden state that resetPosition restores. setAlpha(0) runs here before
        // backgroundContainer exists, which is why the setAlpha override checks it for null.
        setTranslationY(-totalHeight);
        isCurrentlyShown = false;

        // 创建背景容器 (用于承载背景View和BlurView)
        backgroundContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (totalHeight)
        );
        backgroundContainer.setLayoutParams(containerParams);
        // Added before the inflated layout, so the background and blur draw beneath the title
        // content.
        addView(backgroundContainer);

        // 创建背景View (用于非模糊模式)
        backgroundView = new View(context);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        backgroundView.setLayoutParams(bgParams);
        backgroundView.setBackgroundColor(titleBarBackgroundColor);
        backgroundContainer.addView(backgroundView);

        // 创建BlurView (用于模糊模式)
        blurView = new RealtimeBlurView(context, null);
        FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        blurView.setLayoutParams(blurParams);
        blurView.setBlurRadius(blurRadius);
        blurView.setOverlayColor(titleBarBackgroundColor);
        blurView.setDownsampleFactor((int) blurDownsampleFactor);
        // Both background variants stay in the container. updateBackgroundWithAlpha and
        // setUseBlurEffect switch between them by visibility.
        backgroundContainer.addView(blurView);


        // 加载标题栏内容布局
        contentView = LayoutInflater.from(context).inflate(R.layout.view_scroll_hiding_title_bar, this, true);

        // 获取布局中的视图引用
        logoImageView = contentView.findViewById(R.id.home_titlebar_logo);
        // The layout was inflated with attachToRoot true, so inflate returned this view itself and
        // these lookups search the whole bar.
        vipButtonImageView = contentView.findViewById(R.id.home_titlebar_vip);
        valueView = contentView.findViewById(R.id.view_value);
        // 设置状态栏高度空间
        Space statusBarSpace = contentView.findViewById(R.id.status_bar_space);
        // The spacer and the container are resized to the measured heights, so the title row sits
        // below the status bar area. Layouts without these ids are skipped.
        if (statusBarSpace != null) {
            ViewGroup.LayoutParams spaceParams = statusBarSpace.getLayoutParams();
            spaceParams.height = (int) statusBarHeight;
            statusBarSpace.setLayoutParams(spaceParams);
        }

        FrameLayout titleBarContentContainer = contentView.findViewById(R.id.title_bar_content_container);
        if (titleBarContentContainer != null) {
            ViewGroup.LayoutParams titleBarContainerParams = titleBarContentContainer.getLayoutParams();
            titleBarContainerParams.height = (int) totalHeight;
            titleBarContentContainer.setLayoutParams(titleBarContainerParams);
        }

        View titleBarContent = contentView.findViewById(R.id.title_bar_content);
        if (titleBarContent != null) {
            // The cast requires the parent of title_bar_content to use margin layout params;
            // otherwise it throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBarContent.getLayoutParams();
            layoutParams.topMargin = (int) statusBarHeight;
            titleBarContent.setLayoutParams(layoutParams);
        }

        logoImageView.setImageResource(R.drawable.ic_home_titlebar_logo);
        logoImageView.setAlpha(1f);

        // 初始设置背景透明度
        updateBackgroundWithAlpha(context);

        // 初始设置模糊效果状态
        setUseBlurEffect(useBlurEffect);
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when it
     * is not found, so the height becomes 0 and the bar spans only the title row.
     */
    private float getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Returns only the status bar height, not the full bar height.
     */
    public float getContentTopMargin() {
        return statusBarHeight;
    }

    /**
     * 设置背景透明度（与模糊效果配合使用）
     *
     * @param alpha 透明度值，范围0-1
     */
    public void setBackgroundAlpha(float alpha) {
        // Applies at once in the active mode. In blur mode the next setAlpha rescales the overlay
        // through updateBlurEffectState.
        this.backgroundAlpha = alpha;
        updateBackgroundWithAlpha(getContext());
    }

    /**
     * 设置是否使用模糊效果
     *
     * @param useBlur 是否使用模糊效果
     */
    public void setUseBlurEffect(boolean useBlur) {
        // An unchanged value returns early without touching visibility or tint.
        if (this.useBlurEffect != useBlur) {
            this.useBlurEffect = useBlur;

            // 更新显示状态
            if (blurView != null && backgroundView != null) {
                if (useBlur) {
                    blurView.setVisibility(View.VISIBLE);
                    backgroundView.setVisibility(View.GONE);
                    // In blur mode the tint is computed from the bar's current alpha, not set to
                    // the full backgroundAlpha.
                    updateBlurEffectState(getAlpha());
                } else {
                    blurView.setVisibility(View.GONE);
                    backgroundView.setVisibility(View.VISIBLE);
                    // Example: backgroundAlpha 0.8 gives (int) 204.0 = 204 = 0xCC, so the color
                    // becomes 0xCC in the top byte over the RGB of the base color.
                    int bgWithAlpha = ((int) (backgroundAlpha * 255) << 24) | (titleBarBackgroundColor & 0x00FFFFFF);
                    backgroundView.setBackgroundColor(bgWithAlpha);
                }

                // 强制重新布局和绘制，确保模糊效果立即生效
                requestLayout();
                invalidate();
            }
        }
    }

    /**
     * 设置模糊参数
     * 用于完全控制模糊效果的渲染
     *
     * @param blurRadius   模糊半径
     * @param downsample   降采样因子 (值越大性能越好，但质量越低)
     * @param overlayColor 叠加颜色 (透明度取自背景透明度)
     */
    public void setBlurParams(float blurRadius, float downsample, int overlayColor) {
        // The new overlay color also replaces titleBarBackgroundColor, so later updates in both
        // modes use its RGB. Its own alpha byte is dropped and replaced by backgroundAlpha.
        this.blurRadius = blurRadius;
        this.blurDownsampleFactor = downsample;
        this.titleBarBackgroundColor = overlayColor;

        if (blurView != null) {
            blurView.setBlurRadius(blurRadius);
            // The downsample factor is truncated toward zero, for example 2.7 becomes 2.
            blurView.setDownsampleFactor((int) downsample);

            // 计算带透明度的叠加颜色
            int colorWithAlpha = (overlayColor & 0x00FFFFFF) | ((int) (backgroundAlpha * 255) << 24);
            blurView.setOverlayColor(colorWithAlpha);
        }
    }

    /**
     * 获取当前应该显示标题的阈值
     */
    public float getShowThreshold() {
        return showDistanceThreshold;
    }

    /**
     * 获取VIP按钮控件
     */
    public ImageView getVipButtonImageView() {
        return vipButtonImageView;
    }

    /**
     * 更新背景色和透明度
     */
    private void updateBackgroundWithAlpha(Context context) {
        // The color comes from titleBarBackgroundColor. blurView
        // and backgroundView must already exist, so this only works after initView has created
        // them.
        int color = titleBarBackgroundColor;
        // Truncation drops fractions, for example 0.5 * 255 = 127.5 becomes 127.
        int alpha = (int) (backgroundAlpha * 255);
        int alphaColor = (alpha << 24) | (color & 0x00FFFFFF);

        // Besides the color, this sets which variant is visible, and that is what puts the initial
        // mode into effect during initView.
        if (useBlurEffect) {
            // 模糊模式：更新BlurView叠加颜色
            blurView.setOverlayColor(alphaColor);
            blurView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
        } else {
            // 非模糊模式：更新背景View颜色
            backgroundView.setBackgroundColor(alphaColor);
            backgroundView.setVisibility(View.VISIBLE);
            blurView.setVisibility(View.GONE);
        }
    }

    /**
     * 附加到NestedScrollView
     */
    public void attachToScrollView(NestedScrollView scrollView) {
        if (scrollView == null) return;
        // NestedScrollView holds a single scroll-change listener, so this replaces any listener
        // already set on it.
        scrollView.setOnScrollChangeListener(new CallbackAction(this, 13));
    }


    /**
     * 转发NestedScrollView的滚动事件给TitleBarView
     */
    public void forwardNestedScroll(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Takes the absolute position as it is, keeping lastScrollY current for setShowThreshold.
        lastScrollY = scrollY;
        handleScroll(scrollY, oldScrollY);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // addOnScrollListener adds another listener on each call, so attaching twice would count
        // every dy twice in lastScrollY.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 更新累计的Y轴滚动距离
                lastScrollY += dy;
                // 确保滚动距离不小于0
                if (lastScrollY < 0) {
                    lastScrollY = 0;
                }
                // RecyclerView reports only deltas, so the position is a running sum clamped at 0.
                // Example: lastScrollY 20 and dy -50 give -30, which is clamped to 0, and the old
                // position passed on is 0 - (-50) = 50.
                handleScroll(lastScrollY, lastScrollY - dy);
            }
        });
    }


    /**
     * Maps a scroll position to the bar's translation and alpha directly on each call, with no
     * animation, so the bar tracks the finger.
     */
    private void handleScroll(int scrollY, int oldScrollY) {
        // 1. 限制滚动距离范围并计算基础参数
        scrollY = Math.max(0, Math.min((int) MAX_SCROLL_DISTANCE, scrollY));
        final float totalHeight = titleBarHeight + statusBarHeight;
        // 2. 当滚动距离≤显示阈值时 - 完全隐藏
        if (scrollY <= showDistanceThreshold) {
            updateTitleBarState(true,
                    -totalHeight,  // translationY
                    0f,            // alpha
                    false          // isCurrentlyShown
            );
            return;
        }
        // 3. 当滚动距离>显示阈值时 - 计算渐变效果
        float scrollProgress = Math.min(1f, (scrollY - showDistanceThreshold) / (titleBarHeight * showDistanceMultiplier));
        // Smoothstep: 0.5 gives 0.25 * (3 - 1) = 0.5, 0.25 gives about 0.156, and it stays within
        // 0–1 with a flat start and end.
        float alpha = scrollProgress * scrollProgress * (3 - 2 * scrollProgress);  // 三次缓动函数
        // 4. 计算新的translationY位置
        float scrollRange = totalHeight - statusBarHeight;
        // scrollRange equals titleBarHeight. Example: statusBarHeight 40 gives totalHeight 140,
        // and alpha 0.5 gives -140 + 50 = -90, which counts as not shown because it is not above
        // -70.
        float targetY = -totalHeight + scrollRange * alpha;  // 线性插值计算目标Y
        // Alpha 1 lands exactly on -statusBarHeight, the fully shown position; the clamp keeps any
        // other result between the hidden and shown positions.
        float newTranslationY = Math.max(-totalHeight, Math.min(-statusBarHeight, targetY));
        // 5. 应用标题栏状态更新
        updateTitleBarState(false,
                newTranslationY,
                alpha,
                newTranslationY > -totalHeight / 2
        );
        // 更新模糊效果
        if (useBlurEffect && blurView != null) {
            // setAlpha above has already tinted the blur from the same alpha; this also makes sure
            // the blur is visible while scrolling.
            blurView.setVisibility(View.VISIBLE);
            updateBlurEffectState(alpha);
        }
        if (scrollY % 100 != 0 && Math.abs(scrollY - oldScrollY) <= 30) {
            return;
        }
        getAlpha();
    }

    /**
     * 封装状态更新逻辑
     */
    private void updateTitleBarState(
            boolean isReset,
            float translationY,
            float alpha,
            boolean shouldShow
    ) {
        // A reset ignores the other arguments and restores the fixed hidden state.
        if (isReset) {
            resetPosition();
            return;
        }
        setTranslationY(translationY);
        setAlpha(alpha);
        this.isCurrentlyShown = shouldShow;

    }

    /**
     * 统一更新模糊效果
     */
    private void updateBlurEffectState(float progress) {
        if (useBlurEffect && blurView != null) {
            blurView.setVisibility(View.VISIBLE);
            // The overlay never drops below 30% of backgroundAlpha. Example: backgroundAlpha 0.8
            // and progress 0.5 give 0.65 * 0.8 * 255 = 132.6, which becomes 132.
            int alpha = (int) ((0.3f + (progress * 0.7f)) * backgroundAlpha * 0xFF);
            int color = (titleBarBackgroundColor & 0x00FFFFFF) | (alpha << 24);
            blurView.setOverlayColor(color);
        }
    }


    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // 同时更新模糊叠加颜色的透明度
        if (backgroundContainer != null) {
            updateBlurEffectState(alpha);
        }
    }

    /**
     * 直接显示标题栏
     */
    public void show() {
        animateBar(true);
    }

    /**
     * 直接隐藏标题栏
     */
    public void hide() {
        animateBar(false);
    }

    /**
     * 重置标题栏位置
     */
    public void resetPosition() {
        // Skips animation and leaves any running animators alone.
        float totalHeight = titleBarHeight + statusBarHeight;

        // 直接设置位置和透明度，不使用动画
        setTranslationY(-totalHeight);
        setAlpha(0);
        isCurrentlyShown = false;
    }

    /**
     * 封装标题栏显示隐藏动画
     *
     * @param show true表示显示标题栏，false表示隐藏标题栏
     */
    private void animateBar(boolean show) {
        // 停止当前动画
        if (currentAnimator != null && currentAnimator.isRunning()) {
            // Both running animators are cancelled first, so a new call never competes with an
            // older one over position or alpha.
            currentAnimator.cancel();
        }
        if (currentFadeAnimator != null && currentFadeAnimator.isRunning()) {
            currentFadeAnimator.cancel();
        }

        float totalHeight = titleBarHeight + statusBarHeight;
        float startY = getTranslationY();
        float targetY = show ? -statusBarHeight : -totalHeight;
        float startAlpha = getAlpha();
        float targetAlpha = show ? 1f : 0f;

        // 如果位置已到达目标，则不需要动画
        if ((show && startY == -statusBarHeight && startAlpha == 1f) ||
                (!show && startY == -totalHeight && startAlpha == 0f)) {
            return;
        }

        // 更新状态标志
        isCurrentlyShown = show;

        // With animation turned off, the end state is set at once and the stored animator
        // references are left unchanged.
        if (!showScrollAnimation) {
            // 没有动画，直接设置状态
            setTranslationY(targetY);
            setAlpha(targetAlpha);
            return;
        }

        // 使用属性动画设置滑动效果
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(startY, targetY);
        slideAnimator.setDuration(animationDuration);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.addUpdateListener(new TitleBarAnimationListener(this, 0));

        // 透明度动画
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(startAlpha, targetAlpha);
        fadeAnimator.setDuration(animationDuration);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new TitleBarAnimationListener(this, 1));

        // 启动动画
        slideAnimator.start();
        // Both animators share the same duration and interpolator, so position and alpha finish
        // together.
        fadeAnimator.start();

        // 保存动画引用以便可能的取消
        currentAnimator = slideAnimator;
        // Kept so the next animateBar call or a detach can cancel them.
        currentFadeAnimator = fadeAnimator;
    }

    // 根据动画值更新位移
    public void updateTranslationFromAnimator(ValueAnimator animation) {
        // The value comes from an ofFloat animator, so it is a boxed Float. The min keeps the bar
        // from moving below the fully shown position at -statusBarHeight.
        float value = (float) animation.getAnimatedValue();
        // 确保不会越过顶部
        setTranslationY(Math.min(value, -statusBarHeight));
    }

// 根据动画值更新透明度
    public void updateAlphaFromAnimator(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Goes through the overridden setAlpha, so the blur tint is updated on every animation
        // frame.
        setAlpha(value);
    }

    /**
     * 清理视图资源，确保在视图分离时释放相关资源
     */
    @Override
    public void onDetachedFromWindow() {
        // Cancelling on detach stops the animators from driving a view that is no longer in a
        // window.
        super.onDetachedFromWindow();
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        if (currentFadeAnimator != null && currentFadeAnimator.isRunning()) {
            currentFadeAnimator.cancel();
        }
    }

    /**
     * 重新加载透明度（从资源文件）
     */
    public void reloadBackgroundAlpha() {
        // Reloading recomputes backgroundAlpha from the resource and reapplies it in the current
        // mode.
        titleBarBackgroundAlpha = getContext().getResources().getInteger(R.integer.title_bar_background_alpha);
        backgroundAlpha = (float) titleBarBackgroundAlpha / 255f;
        updateBackgroundWithAlpha(getContext());
    }

    public void setShowThreshold(float threshold) {
        // lastScrollY is updated by both the RecyclerView listener and the NestedScrollView
        // forwarding, so this check sees the current scroll position.
        this.showDistanceThreshold = threshold;
        // 阈值变化后如果标题栏可见且滚动位置小于新阈值，隐藏标题栏并重置位置
        if (this.isCurrentlyShown && this.lastScrollY < threshold) {
            // Only hides: a bar that is now past the new threshold stays as it is until the next
            // scroll event runs handleScroll.
            resetPosition();
        }
    }

    public void showHideVipBtn(boolean show, int valueCost) {
        // valueView is expected whenever the VIP button exists. In the else branch the cost text
        // view is looked up on each call, and the cost is shown as a plain decimal number.
        if (vipButtonImageView != null) {
            if (show) {
                vipButtonImageView.setVisibility(View.VISIBLE);
                valueView.setVisibility(View.GONE);
            } else {
                vipButtonImageView.setVisibility(View.GONE);
                valueView.setVisibility(View.VISIBLE);
                TextView tv = valueView.findViewById(R.id.tv_cost_value);
                tv.setText(String.valueOf(valueCost));
            }
        }
    }
}
