/*
 * Shows a full-screen dialog that promotes a VIP upgrade, with a grid of privilege items taken
 * from a banner and a gradient upgrade button. The constructor fetches the DiscountConfig and
 * VipBannerManager singletons and asks each to load. onCreate loads both again, then builds the
 * window, views, data and click handlers in that order. show() hides the content container and
 * waits for one global layout pass. That pass places the close button below the dialog content and
 * then scales and fades the content in. Both buttons report once to an optional
 * OnDialogActionListener, and the dialog then runs a short exit animation before its window is
 * removed.
 */
package com.garlario.flashai.view.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.DiscountConfig;
import com.garlario.flash.obfuscated.VipBannerManager;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

// ================= 首页VIP引导弹窗（退出时使用） =================
public class HomeVipGuideDialog extends Dialog {
    
    private static final String TAG = "HomeVipGuideDialog";
    
    /**
     * Shared singleton set in preloadAdaptersData; here only its loaded flag, options,
     * defaultSelectedOption and loadDiscounts are touched.
     */
    DiscountConfig discountAdapter;
    /**
     * Shared singleton that supplies the banner whose privileges, column count and gradient drive
     * this dialog; the constructor sets it, so it is ready before onCreate reads it.
     */
    VipBannerManager bannerAdapter;

    // ================= VIP权益适配器 =================
    public static class VipGuideBenefitAdapter extends RecyclerView.Adapter<VipGuideBenefitAdapter.BenefitViewHolder> {
        private final List<VipCenterBannerModel.Privilege> privileges = new ArrayList<>();
        private final Context context;

        public VipGuideBenefitAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces all items with the given list; null leaves the adapter empty instead of
         * failing, and the full refresh rebinds every visible cell.
         */
        public void setData(List<VipCenterBannerModel.Privilege> privileges) {
            this.privileges.clear();
            if (privileges != null) {
                this.privileges.addAll(privileges);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VipGuideBenefitAdapter.BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vip_center_benefit_exit_dialog, parent, false);
            return new VipGuideBenefitAdapter.BenefitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VipGuideBenefitAdapter.BenefitViewHolder holder, int position) {
            VipCenterBannerModel.Privilege privilege = privileges.get(position);
            holder.textView.setText(privilege.getText());
            
            // 加载图标
            String iconName = privilege.getIconName();
            // A missing or empty icon name, or a name with no matching drawable (id 0), leaves
            // whatever image the layout or a recycled holder already shows.
            if (iconName != null && !iconName.isEmpty()) {
                int iconResId = getResourceId(iconName, "drawable");
                if (iconResId != 0) {
                    holder.iconView.setImageResource(iconResId);
                }
            }
        }


        @Override
        public int getItemCount() {
            return privileges.size();
        }

        // 工具方法
        private int getResourceId(String resourceName, String resourceType) {
            // Resolves the name against the app's own package; 0 means not found, and any
            // exception during lookup is also mapped to 0, so callers need only one check.
            if (resourceName == null || resourceName.isEmpty()) {
                return 0;
            }
            try {
                return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Caches the icon and text views of one cell so binding does not search the view tree
         * again.
         */
        public static class BenefitViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;
            final ImageView iconView;

            public BenefitViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_benefit_icon);
                textView = itemView.findViewById(R.id.tv_benefit_text);
            }
        }
    }

    // ================= 成员变量 =================
    private ImageView closeButton;           // 关闭按钮
    private LinearLayout upgradeButton;      // 升级会员按钮
    /**
     * May be null if the layout lacks it; then the adapter and layout manager stay null and
     * setupBenefitsList returns without doing anything.
     */
    private RecyclerView benefitsRecyclerView;
    private VipGuideBenefitAdapter benefitsAdapter;
    /**
     * Kept as a field so setupBenefitsList can change the column count after initViews has built
     * the grid.
     */
    private GridLayoutManager benefitsGridLayoutManager;
    
    // 顶部容器引用
    private FrameLayout topContainer;
    
    // 避免重复初始化标识
    private boolean isInitialized = false;
    
    // 按钮已触发关闭，忽略后续点击
    private boolean isDismissing = false;
    
    private OnDialogActionListener dialogActionListener; // 对话框事件监听器
    
    // ================= 事件监听接口 =================
    public interface OnDialogActionListener {
        void onUpgrade();    // 升级会员事件
        void onCancel();     // 取消离开事件
    }

    // ================= 构造函数 =================
    public HomeVipGuideDialog(@NonNull Context context) {
        // The constructor runs before onCreate, so both singletons are already set when initViews
        // and setupData read them.
        super(context, R.style.VipDialogTheme);
        preloadAdaptersData(context);
        
        // 禁用系统动画，避免冲突
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        }
    }
    
    /**
     * 创建HomeVipGuideDialog实例
     */
    public static HomeVipGuideDialog newInstance(Context context) {
        return new HomeVipGuideDialog(context);
    }

    // ================= 预加载适配器数据 =================
    private void preloadAdaptersData(Context context) {
        // Each source loads here only when it is not marked loaded or its list is empty, so an
        // empty result is tried again for each new dialog.
        discountAdapter = DiscountConfig.getInstance();
        if (!discountAdapter.loaded || discountAdapter.options.isEmpty()) {
            discountAdapter.loadDiscounts(context);
        }
        
        bannerAdapter = VipBannerManager.getInstance();
        if (!bannerAdapter.loaded || bannerAdapter.banners.isEmpty()) {
            bannerAdapter.load(context);
        }
    }

    // ================= 生命周期方法 =================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_vip_guide);
        
        // Both sources are loaded again here, even if the constructor already loaded them, before
        // setupData reads banners from them.
        bannerAdapter.load(getContext());
        discountAdapter.loadDiscounts(getContext());
        
        // Order matters: views must be found before setupData styles the upgrade button and fills
        // the grid, and before setupListeners attaches clicks.
        setupWindow();
        initViews();
        setupData();
        setupListeners();
        
        View contentContainer = findViewById(R.id.fl_dialog_content_container);
        // Kept hidden so nothing flashes before the entrance animation; show() hides it again
        // because onCreate runs only on the first show of an instance.
        if (contentContainer != null) {
            contentContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // 在显示前就设置无动画
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            
            // 尝试直接设置窗口动画为0
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.windowAnimations = 0; // 0 表示无动画
            } catch (Exception e) {
                // 忽略错误
            }
        }
        
        // Reset so the buttons respond again when the same instance is shown after an earlier
        // dismissal.
        isDismissing = false;
        super.show();
        
        // 隐藏内容容器，等布局计算完成后再显示
        View contentContainer = findViewById(R.id.fl_dialog_content_container);
        if (contentContainer != null) {
            contentContainer.setVisibility(View.INVISIBLE);
        }
        
        // 等待布局计算完成
        waitForLayoutAndShow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Until the first layout pass in waitForLayoutAndShow sets isInitialized, gaining focus
        // also repositions the close button; the flag is never cleared, so later focus changes
        // leave the position alone.
        if (hasFocus && !isInitialized) {
            // 确保在窗口焦点变化后调整位置
            adjustCloseButtonPosition();
        }
    }

    private void initViews() {
        // 获取顶部容器
        topContainer = findViewById(R.id.fl_dialog_top_container);
        // 位置在布局完成后于waitForLayoutAndShow中调整
        
        // 关闭按钮
        closeButton = findViewById(R.id.iv_close);
        
        // 升级会员按钮
        upgradeButton = findViewById(R.id.btn_upgrade_vip);
        
        // 初始化权益Grid列表
        benefitsRecyclerView = findViewById(R.id.rv_vip_guide_benefits);
        // The first column count comes from the selected banner; setupBenefitsList may replace it
        // with the count of the banner it actually displays.
        if (benefitsRecyclerView != null) {
            // Grid布局，根据banner的itemsPerRow设置列数
            int itemsPerRow = bannerAdapter.getSelectedBanner().getItemsPerRow();
            benefitsGridLayoutManager = new GridLayoutManager(getContext(), itemsPerRow);
            benefitsRecyclerView.setLayoutManager(benefitsGridLayoutManager);
            
            // 创建适配器
            benefitsAdapter = new VipGuideBenefitAdapter(getContext());
            benefitsRecyclerView.setAdapter(benefitsAdapter);
            
            // 设置间距：只添加垂直间距
            final int verticalSpacing = (int) (20 * getContext().getResources().getDisplayMetrics().density);
            
            // 添加自定义的ItemDecoration
            benefitsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    
                    int position = parent.getChildAdapterPosition(view);
                    // Views that are being removed or are not yet bound have no adapter position,
                    // so they get no offset.
                    if (position == RecyclerView.NO_POSITION) return;
                    
                    int totalItemCount = parent.getAdapter().getItemCount();
                    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                    if (layoutManager == null) return;
                    
                    int spanCount = layoutManager.getSpanCount();
                    // Example: 5 items in 2 columns give ceil(2.5) = 3 rows; positions 0 to 3 are
                    // in rows 0 and 1 and get bottom spacing, and position 4 is in row 2 and gets
                    // none, so no gap follows the grid.
                    int totalRows = (int) Math.ceil((float) totalItemCount / spanCount);
                    int currentRow = position / spanCount;
                    
                    // 只添加垂直间距，除了最后一行
                    if (currentRow < totalRows - 1) {
                        // Adds 20dp below each row except the last; at density 3 that is 60px.
                        outRect.bottom = verticalSpacing;
                    }
                }
            });
        }
    }

    /**
     * Prefers the banner stored for level3 and falls back to the manager's selected banner; that
     * banner, possibly null, fills the grid, while the button colors come from a separate lookup
     * in setupGradientBackground.
     */
    private void setupData() {
        VipCenterBannerModel selectedBanner = null;
        String defaultSelectedOption = discountAdapter.defaultSelectedOption;
        String existingBannerIds = bannerAdapter.banners.toString();
        VipCenterBannerModel exitBanner = bannerAdapter.getBannerForLevel("level3");
        
        if (exitBanner == null) {
            selectedBanner = bannerAdapter.getSelectedBanner();
            if (selectedBanner != null) {
                String bannerLevelKey = selectedBanner.getLevelKey();
            }
        } else {
            selectedBanner = exitBanner;
        }
        
        if (selectedBanner != null) {
            String levelKey = selectedBanner.getLevelKey();
            String titleText = selectedBanner.getTitleText();
        }
        
        // 设置渐变背景（升级按钮）
        setupGradientBackground();
        
        // 设置权益列表
        setupBenefitsList(selectedBanner);
    }


    
    /**
     * 设置权益列表
     */
    private void setupBenefitsList(VipCenterBannerModel selectedBanner) {
        // Returns early when the grid was not in the layout; a null banner clears the grid so no
        // earlier items remain.
        if (benefitsAdapter == null) return;
        
        if (selectedBanner != null) {
            int itemsPerRow = selectedBanner.getItemsPerRow();
            String levelKey = selectedBanner.getLevelKey();
            
            // 更新Grid列数
            if (benefitsGridLayoutManager != null) {
                // The displayed banner's itemsPerRow replaces the column count set in initViews.
                benefitsGridLayoutManager.setSpanCount(itemsPerRow);
            }
            
            // 设置数据
            benefitsAdapter.setData(selectedBanner.getPrivileges());
        } else {
            benefitsAdapter.setData(new ArrayList<>());
        }
    }

    private void setupGradientBackground() {
        int[] gradientColors = null;
        // Tries the exitDialogDefaultLevel banner and then the selected banner; if neither has a
        // gradient, a fixed two-color pair is used.
        VipCenterBannerModel exitBanner = bannerAdapter.getBannerForLevel("exitDialogDefaultLevel");
        if (exitBanner == null) {
            exitBanner = bannerAdapter.getSelectedBanner();
        }
        
        if (exitBanner != null && exitBanner.hasGradientBackground()) {
            gradientColors = exitBanner.getGradientColors();
        } else {
            gradientColors = new int[]{
                Color.parseColor("#FFDA22"), 
                Color.parseColor("#FFC107")
            };
        }
        
        // A gradient needs at least two colors, so a banner that returns fewer leaves the button's
        // layout background unchanged.
        if (gradientColors != null && gradientColors.length >= 2) {
            GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
            gradientDrawable.setCornerRadius(dpToPx(25));
            upgradeButton.setBackground(gradientDrawable);
        }
    }
    
    /**
     * Truncates toward zero: 25dp at density 2.625 is 65.625, stored as 65px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
    
    private void setupListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(this::handleCancel);
        }
        if (upgradeButton != null) {
            upgradeButton.setOnClickListener(this::handleUpgrade);
        }
        // Taps outside the content do not close the dialog; only the buttons and dismissal calls
        // do.
        setCanceledOnTouchOutside(false);
    }
    
    private void handleUpgrade(View v) {
        // The flag turns a second tap during the exit animation into a no-op, so the listener
        // fires at most once per show.
        if (isDismissing) return;
        isDismissing = true;
        if (dialogActionListener != null) {
            dialogActionListener.onUpgrade();
        }
        dismiss();
    }

    private void handleCancel(View v) {
        // Uses the same once-per-show guard as handleUpgrade, but reports onCancel.
        if (isDismissing) return;
        isDismissing = true;
        if (dialogActionListener != null) {
            dialogActionListener.onCancel();
        }
        dismiss();
    }
    
    /**
     * May be null; it is read only when a button is tapped, so it can be set at any time before
     * that.
     */
    public void setDialogActionListener(OnDialogActionListener listener) {
        this.dialogActionListener = listener;
    }
    
    @Override
    public void dismiss() {
        // Every dismissal, including those from the buttons, first runs the 100ms exit animation
        // and removes the window only when the animation ends.
        applyExitAnimation(this::dismissWindow);
    }
    
    /**
     * Removes the window at once and skips the exit animation.
     */
    public static void invokeSuperDismiss(HomeVipGuideDialog dialog) {
        dialog.dismissWindow();
    }

    private void dismissWindow() {
        // Any exception thrown while the window is removed is swallowed.
        try {
            super.dismiss();
        } catch (Exception e) {
            // 忽略错误
        }
    }

    /**
     * Makes the window fill the screen with a 0.5 dim, a transparent background and a transparent
     * status bar that content can draw under, and sets a fixed navigation bar color.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window == null) return;
        
        window.setWindowAnimations(R.style.DialogNoAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        
        window.setBackgroundDrawableResource(android.R.color.transparent);
        
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend behind the status bar; LAYOUT_STABLE keeps the
        // insets constant when system bars show or hide.
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        
        // This flag must be set for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.parseColor("#AA000000"));
    }
    
    /**
     * Starts the content at 90% scale and fully transparent, then brings it to full size and
     * opacity over 120ms; the explicit starting values also undo the state left by the previous
     * exit animation.
     */
    private void applyEntranceAnimation() {
        View contentContainer = findViewById(R.id.fl_dialog_content_container);
        if (contentContainer == null) return;
        
        // 设置初始状态
        contentContainer.setScaleX(0.9f);
        contentContainer.setScaleY(0.9f);
        contentContainer.setAlpha(0f);
        
        // 显示内容容器
        contentContainer.setVisibility(View.VISIBLE);
        
        // 放大并淡入
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentContainer, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentContainer, "scaleY", 0.9f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentContainer, "alpha", 0f, 1f); // 整体淡入
        
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(120);
        animatorSet.setInterpolator(new LinearInterpolator()); // 线性插值
        animatorSet.playTogether(scaleX, scaleY, alpha); // 使用playTogether同时播放
        animatorSet.start();
    }
    
    /**
     * 根据弹窗实际位置动态调整关闭按钮位置
     */
    private void adjustCloseButtonPosition() {
        // Places the close button container 40dp below the bottom of the dialog content. Example:
        // content bottom at 1500px on screen, container top at 200px and a 120px gap at density 3
        // give a top margin of 1420px from the container's top.
        View dialogContent = findViewById(R.id.fl_dialog_content);
        View closeButtonContainer = findViewById(R.id.fl_close_button_container);
        if (dialogContent == null || closeButtonContainer == null) return;
        
        int[] dialogLocation = new int[2];
        dialogContent.getLocationOnScreen(dialogLocation);
        int dialogTop = dialogLocation[1];
        int dialogHeight = dialogContent.getHeight();
        int dialogBottom = dialogTop + dialogHeight;
        
        View contentContainer = findViewById(R.id.fl_dialog_content_container);
        int[] containerLocation = new int[2];
        if (contentContainer != null) {
            contentContainer.getLocationOnScreen(containerLocation);
            int containerTop = containerLocation[1];
            int gapPx = ImageUtils.dpToPx(40);
            
            FrameLayout.LayoutParams params = 
                (FrameLayout.LayoutParams) closeButtonContainer.getLayoutParams();
            params.topMargin = dialogBottom - containerTop + gapPx;
            closeButtonContainer.setLayoutParams(params);
            dialogHeight = dialogContent.getHeight();
        }
    }
    
    private void waitForLayoutAndShow() {
        View dialogContent = findViewById(R.id.fl_dialog_content);
        // With no content view this returns early, so the content container stays invisible and
        // isInitialized stays false.
        if (dialogContent == null) return;
        
        dialogContent.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the adjustment and animation run only on
                    // the first layout pass after show, not on each later layout, including the
                    // one the margin change itself causes.
                    dialogContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    
                    // 现在布局已经计算完成，可以安全调整位置了
                    adjustCloseButtonPosition();
                    
                    // 标记已完成初始化
                    isInitialized = true;
                    
                    // 应用简单的淡入+放大动画
                    applyEntranceAnimation();
                }
            }
        );
    }
    
    private void applyExitAnimation(Runnable onComplete) {
        View contentContainer = findViewById(R.id.fl_dialog_content_container);
        // Without the content container, onComplete runs at once so the dialog still closes.
        if (contentContainer == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        
        // 缩小并淡出
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentContainer, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentContainer, "scaleY", 1f, 0.9f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentContainer, "alpha", 1f, 0f);
        
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleX, scaleY, alpha);
        // The window is removed only after the animation ends; scale and alpha are left at their
        // final values, which the next applyEntranceAnimation sets again.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        animatorSet.start();
    }
}
