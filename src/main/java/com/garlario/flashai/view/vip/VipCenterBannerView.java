/*
 * Displays the member-center banner for one VIP level and lets callers switch between levels
 * loaded through the shared VipBannerManager instance. loadDataFromResource fills levelModels and
 * shows the first level, or the manager's selected banner as a fallback. switchToLevel,
 * switchToNextLevel and setDefaultSelectedLevel move currentLevelIndex and currentModel and route
 * the result through setBannerData, which updates text, icons, avatar, border and background and
 * then notifies the listener. All background styling lands on one GradientDrawable on the inner
 * root view, so color, gradient, corner radius and stroke accumulate on the same object. init must
 * look up rootView before any styling call, because every styling method dereferences it.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garlario.flash.obfuscated.VipBannerManager;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipCenterBannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心Banner视图组件
 * 功能：展示会员等级、背景、文字等级内容，支持渐变背景、默认等级、切换等级
 */
public class VipCenterBannerView extends ConstraintLayout {
    private static final String TAG = "VipCenterBannerView"; // 日志标签
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#1F1F2F"); // 默认背景色（数据未配置时兜底色）
    /**
     * Converted to pixels by dpToPx at use, e.g. 36px at density 3.0.
     */
    private static final float CORNER_RADIUS_DP = 12f; // 统一圆角（dp），适配不同分辨率设备

    // 核心视图组件
    private View rootView;
    private ImageView titleIcon;
    private TextView prefixText;
    private TextView countText;
    private TextView suffixText;
    private ImageView avatarImage;
    private TextView statusText;
    private ImageView diamondIcon;
    private ImageView levelIcon;

    // 数据层
    private VipBannerManager bannerAdapter; // 统一数据适配器
    /**
     * Also read by setGradientOrientation and getOrCreateBackground to choose orientation and seed
     * colors, so it must hold the new level before the background is restyled.
     */
    private VipCenterBannerModel currentModel; // 当前选中的等级模型
    /**
     * After a load this is the manager's banners list itself, assigned by reference, not a copy.
     */
    private List<VipCenterBannerModel> levelModels = new ArrayList<>(); // 所有等级模型（用于切换）
    private String defaultLevel; // 默认展示等级（外部指定）
    /**
     * Only the list-based paths move this index; the fallback path in loadDataFromResource leaves
     * it unchanged.
     */
    private int currentLevelIndex = 0; // 当前等级索引（下标从0开始，对应level1）

    /**
     * 构造方法：Java代码创建View
     */
    public VipCenterBannerView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 构造方法：XML布局创建View
     */
    public VipCenterBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 构造方法：带默认样式的XML创建
     */
    public VipCenterBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化方法：加载布局、查找视图、初始化数据适配器
     */
    private void init(Context context, AttributeSet attrs) {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.vipcenter_banner, this, true);

        // 绑定所有视图组件
        rootView = findViewById(R.id.vipcenter_banner_root);
        titleIcon = findViewById(R.id.vipcenter_banner_title);
        prefixText = findViewById(R.id.vipcenter_banner_text_prefix);
        countText = findViewById(R.id.vipcenter_banner_count);
        suffixText = findViewById(R.id.vipcenter_banner_text_suffix);
        avatarImage = findViewById(R.id.vipcenter_banner_avatar);
        statusText = findViewById(R.id.vipcenter_banner_status);
        diamondIcon = findViewById(R.id.vipcenter_banner_diamond_icon);
        levelIcon = findViewById(R.id.vipcenter_banner_level_icon);

        // 初始化兜底样式（数据未加载前显示默认样式）
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        // The overridden setBackgroundColor above and this call both style rootView, which is why
        // rootView is looked up first. The radius matches the one a freshly created background
        // gets.
        setBackgroundCornerRadius(CORNER_RADIUS_DP);

        // 初始化数据适配器
        bannerAdapter = VipBannerManager.getInstance();
    }

    // --------------------------
    // 公共API（供外部调用）
    // --------------------------
    /**
     * 外部调用：设置默认选中的等级（在下一帧切换并通知监听器）
     */
    public void setDefaultSelectedLevel(String levelKey) {
        this.defaultLevel = levelKey;
        // Posted so that the switch runs after the current UI-thread work, e.g. after a
        // loadDataFromResource call made right after this one has filled levelModels. If the list
        // is still empty then, switchToLevel returns false.
        post(() -> selectLevelAndNotify(levelKey));
    }

    /**
     * 核心方法：选中等级+通知监听器
     */
    public void selectLevelAndNotify(String levelKey) {
        // setBannerData already notifies the listener when a level matches. When none matches, the
        // call below still reports the unchanged current model.
        switchToLevel(levelKey);
        if (dataChangeListener != null && currentModel != null) {
            dataChangeListener.onBannerDataChanged(currentModel);
        }
    }

    /**
     * 加载会员等级数据（从资源文件/适配器）
     */
    public void loadDataFromResource() {
        try {
            // A true result with a non-empty list shows index 0. A false result, an empty list or
            // any exception falls back to the manager's selected banner.
            boolean isLoadSuccess = bannerAdapter.load(getContext());
            this.levelModels = bannerAdapter.banners;

            // 数据加载成功：默认显示等级1（下标0）
            if (isLoadSuccess && !levelModels.isEmpty()) {
                currentModel = levelModels.get(0);
                currentLevelIndex = 0;
                setBannerData(currentModel);
            } else {
                // 数据加载失败：使用适配器返回的兜底数据
                currentModel = bannerAdapter.getSelectedBanner();
                setBannerData(currentModel);
            }
        } catch (Exception e) {
            // setBannerData ignores a null model, so a null fallback leaves the default styling
            // set in init.
            currentModel = bannerAdapter.getSelectedBanner();
            setBannerData(currentModel);
        }
    }

    /**
     * 设置Banner数据（统一更新所有UI）
     */
    public void setBannerData(VipCenterBannerModel model) {
        // Null input is ignored: content, state and the listener are all left untouched.
        if (model == null) {
            return;
        }
        // Assigned first so that setGradientOrientation and getOrCreateBackground below see the
        // new level, e.g. for the level2 orientation rule.
        this.currentModel = model;

        // 1. 文本内容
        prefixText.setText(model.getPrefixText());
        countText.setText(model.getCountText());
        suffixText.setText(model.getSuffixText());

        // 2. 文字颜色
        int textColor = model.getTextColor();
        prefixText.setTextColor(textColor);
        countText.setTextColor(textColor);
        suffixText.setTextColor(textColor);

        // 3. 到期状态文本
        if (!TextUtils.isEmpty(model.getStatusText())) {
            statusText.setText(model.getStatusText());
            statusText.setTextColor(model.getStatusTextColor());
            // The bold branch applies the ExtraBoldText appearance after the typeface. The plain
            // branch strips the fake-bold paint flag so that styling from an earlier level does
            // not carry over when the same view is rebound.
            if (model.isStatusTextBold()) {
                statusText.setTypeface(Typeface.DEFAULT_BOLD);
                statusText.setTextAppearance(R.style.ExtraBoldText); // 超粗体样式
            } else {
                statusText.setTypeface(Typeface.DEFAULT);
                statusText.setPaintFlags(statusText.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
            }
        } else {
            statusText.setText(""); // 无状态文本时清空
        }

        // 4. 头像（Glide异步加载，默认头像兜底）
        loadAvatar(model.getAvatarUrl());

        // 5. 等级图标（模型未指定则保持布局默认）
        if (model.getLevelIconResId() != 0) {
            levelIcon.setImageResource(model.getLevelIconResId());
        }

        // 6. 钻石图标（模型未指定则保持布局默认）
        if (model.getDiamondIconResId() != 0) {
            diamondIcon.setImageResource(model.getDiamondIconResId());
        }

        // 7. 标题图标（清除背景和滤镜）
        if (model.getTitleIconResId() != 0) {
            titleIcon.setImageResource(model.getTitleIconResId());
            titleIcon.setBackground(null); // 清除背景
            titleIcon.setColorFilter(null); // 清除颜色滤镜
        } else {
            // 按等级返回对应图标
            String levelKey = model.getLevelKey();
            int iconResId;
            if ("level1".equals(levelKey)) {
                iconResId = R.drawable.ic_vip_privileges_level1;
            } else if ("level2".equals(levelKey)) {
                iconResId = R.drawable.ic_vip_privileges_level2;
            } else if ("level3".equals(levelKey)) {
                iconResId = R.drawable.ic_vip_privileges_level3;
            } else if ("level4".equals(levelKey)) {
                iconResId = R.drawable.ic_vip_privileges_level4;
            } else {
                iconResId = R.drawable.ic_vip_privileges_level1; // 兜底图标
            }
            titleIcon.setImageResource(iconResId);
            titleIcon.setBackground(null); // 清除背景
            titleIcon.setColorFilter(null); // 清除颜色滤镜

        }

        // 8. 边框颜色
        setBorderColor(model.getBorderColor());

        // 9. 背景（优先渐变，无则纯色）
        if (model.hasGradientBackground()) {
            // A gradient with fewer than two colors is ignored by setGradientBackground, leaving
            // the previous background in place.
            setGradientBackground(model.getGradientColors());
        } else {
            setBackgroundColor(model.getBackgroundColor());
        }

        // 10. 通知外部更新
        if (dataChangeListener != null) {
            // Every non-null call notifies, including those made by switchToLevel,
            // switchToNextLevel and loadDataFromResource.
            dataChangeListener.onBannerDataChanged(model);
        }
    }

    /**
     * 加载头像（错误兜底）
     */
    private void loadAvatar(String avatarUrl) {
        // A null or empty URL loads the bundled default avatar, which also serves as the
        // placeholder and error image; every image is circle-cropped.
        boolean hasCustomAvatar = avatarUrl != null && !avatarUrl.isEmpty();
        Glide.with(getContext())
                // 有自定义头像用URL，无则用默认头像
                .load(hasCustomAvatar ? avatarUrl : R.drawable.ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 圆形裁剪
                .placeholder(R.drawable.ic_default_avatar) // 加载中默认图
                .error(R.drawable.ic_default_avatar) // 加载失败默认图
                .into(avatarImage);
    }

    // --------------------------
    // 背景/样式配置方法
    // --------------------------

    /**
     * 设置纯色背景
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View so that the color goes into rootView's shared GradientDrawable, keeping
        // corner radius and stroke, instead of becoming this container's own background. The call
        // in init depends on this.
        GradientDrawable gd = getOrCreateBackground();
        gd.setColor(color);
        rootView.setBackground(gd);
    }

    /**
     * 设置背景渐变色
     */
    private void setGradientBackground(int[] colors) {
        // Fewer than two colors returns without touching the background.
        if (colors == null || colors.length < 2) return;

        // 获取或创建 GradientDrawable
        GradientDrawable gd = getOrCreateBackground();
        gd.setColors(colors);
        setGradientOrientation(gd, colors);

        rootView.setBackground(gd);
    }

    /**
     * 根据颜色数量和等级设置渐变方向
     */
    private void setGradientOrientation(GradientDrawable gd, int[] colors) {
        if (colors == null || colors.length < 2) return;

        // 2个颜色使用 TL_BR（左上到右下）
        if (colors.length == 2) {
            // Examples: 2 colors give TL_BR and 3 colors give LEFT_RIGHT. 4 or more give TL_BR,
            // except for a level2 model, which gets LEFT_RIGHT.
            gd.setOrientation(GradientDrawable.Orientation.TL_BR);
        } else if (colors.length >= 4) {
            // 4个及以上颜色默认使用 TL_BR
            gd.setOrientation(GradientDrawable.Orientation.TL_BR);

            // 如果是等级2，覆盖为 LEFT_RIGHT（左到右）
            if (currentModel != null && "level2".equals(currentModel.getLevelKey())) {
                gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
        } else {
            // 其他情况使用水平渐变
            gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
    }

    /**
     * 设置背景圆角（适配不同屏幕密度，单位：dp）
     */
    public void setBackgroundCornerRadius(float radiusDp) {
        // Sets the radius on the shared drawable and reattaches it, e.g. 12dp at density 2.0
        // becomes 24px.
        GradientDrawable gd = getOrCreateBackground();
        // dp转px
        float radiusPx = dpToPx(radiusDp);
        gd.setCornerRadius(radiusPx);
        rootView.setBackground(gd);
    }

    /**
     * 设置背景边框（宽度/颜色）
     */
    private void setBorderColor(int borderColor) {
        GradientDrawable gd = getOrCreateBackground();
        // The width is 1dp truncated to whole pixels, e.g. density 1.5 gives 1px and density 3.0
        // gives 3px.
        gd.setStroke((int) dpToPx(1), borderColor);
        rootView.setBackground(gd);
    }

    /**
     * 获取/创建统一的GradientDrawable（已存在则复用）
     */
    private GradientDrawable getOrCreateBackground() {
        // Reuses rootView's background when it is already a GradientDrawable. Any other
        // background, including none, is replaced by a new drawable with 12dp corners and the
        // current model's gradient or solid color, or the default color before any model is set.
        Drawable bg = rootView.getBackground();
        if (bg instanceof GradientDrawable) {
            return (GradientDrawable) bg;
        }

        // 创建新的背景
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(CORNER_RADIUS_DP));

        // 根据当前模型设置默认颜色
        if (currentModel != null && currentModel.hasGradientBackground()) {
            // 有渐变，设置渐变颜色
            int[] colors = currentModel.getGradientColors();
            gd.setColors(colors);
            setGradientOrientation(gd, colors);
        } else {
            // 纯色背景
            gd.setColor(currentModel != null ? currentModel.getBackgroundColor() : DEFAULT_BACKGROUND_COLOR);
        }

        // Returned without being attached; each caller sets it on rootView itself.
        return gd;
    }

    /**
     * dp转px的工具方法（可复用）
     */
    private float dpToPx(float dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Scales by the display density and returns a float; callers cast when they need whole
        // pixels.
        return dp * dm.density;
    }

    // --------------------------
    // 切换等级核心方法
    // --------------------------
    /**
     * 切换到下一个等级（循环切换）
     */
    public void switchToNextLevel() {
        // With zero or one level there is nothing to cycle.
        if (levelModels.size() <= 1) return; // 单个等级无需切换

        // Wraps around, e.g. with 4 levels index 3 goes back to 0.
        currentLevelIndex = (currentLevelIndex + 1) % levelModels.size(); // 循环切换
        currentModel = levelModels.get(currentLevelIndex);

        setBannerData(currentModel);
    }

    /**
     * 切换到指定等级（支持外部精准控制）
     */
    public boolean switchToLevel(String levelKey) {
        // An empty list or empty key returns false and leaves the display unchanged. Otherwise the
        // first model whose key equals levelKey is shown.
        if (levelModels.isEmpty() || TextUtils.isEmpty(levelKey)) return false;

        for (int i = 0; i < levelModels.size(); i++) {
            VipCenterBannerModel model = levelModels.get(i);
            if (levelKey.equals(model.getLevelKey())) {
                this.currentLevelIndex = i;
                currentModel = model;
                setBannerData(currentModel);

                return true;
            }
        }

        // For an unknown key the current level stays on screen.
        return false;
    }

    /**
     * 获取当前显示的等级（从1开始）
     */
    public int getCurrentLevel() {
        // One-based, e.g. index 0 reports level 1.
        return currentLevelIndex + 1;
    }

    // --------------------------
    // 数据监听（供外部同步父容器状态）
    // --------------------------
    private OnBannerDataChangeListener dataChangeListener;

    /**
     * 数据变更监听接口
     */
    public interface OnBannerDataChangeListener {
        void onBannerDataChanged(VipCenterBannerModel model);
    }

    public void setOnBannerDataChangeListener(OnBannerDataChangeListener listener) {
        // Registering replays the current model at once, so a listener added after data loaded
        // still syncs. Passing null removes the listener.
        this.dataChangeListener = listener;
        if (currentModel != null && dataChangeListener != null) {
            dataChangeListener.onBannerDataChanged(currentModel);
        }
    }

}
