/*
 * Shows a full-screen dialog that offers a VIP discount, with a price, a grid of privilege items,
 * a pulsing continue button and a countdown in minutes, seconds and hundredths. onCreate loads the
 * discount config and banner models first, then builds the views, fills them, and starts the
 * countdown from the time passed in or from the configured minutes and seconds. Clicking close or
 * continue notifies the listener and then calls dismiss. dismiss stops the timer, plays a short
 * shrink-and-fade, and only then releases the digit animator and pulse animation before the real
 * dismissal. The close button's top margin is set each time the window gains focus, once layout
 * sizes are known.
 */
package com.garlario.flashai.view.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import com.garlario.flashai.model.vip.VipDiscountOptionModel;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.view.anim.VipCenterDigitAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with either constructor, then shown; all view work happens in onCreate, so fields holding
 * views stay null until the dialog is first shown.
 */
public class VipCenterExitDialog extends Dialog
{
    /**
     * Binds privilege entries to grid cells, each showing a text and an optional drawable looked
     * up by name.
     */
    public static class ExitDialogBenefitAdapter extends RecyclerView.Adapter<ExitDialogBenefitAdapter.BenefitViewHolder>
    {
        private final Context          context;
        /**
         * Changed only by setData, which copies the entries into this list, so changes to the
         * caller's list do not show until setData is called again.
         */
        private final List<VipCenterBannerModel.Privilege> privileges = new ArrayList<>();

        public ExitDialogBenefitAdapter(Context context)
        {
            this.context = context;
        }

        /**
         * Looks a resource up by name in the app's own package. Returns 0 for a null or empty name
         * or when the lookup throws, and getIdentifier also gives 0 when nothing matches, so 0
         * always means no icon.
         */
        private int getResourceId(String name, String defType)
        {
            if (name == null || name.isEmpty()) {
                return 0;
            }
            try {
                return this.context.getResources().getIdentifier(name, defType, this.context.getPackageName());
            } catch (Exception unused) {
                return 0;
            }
        }

        public int getItemCount()
        {
            return this.privileges.size();
        }

        /**
         * A null list clears the grid. notifyDataSetChanged rebinds every visible cell.
         */
        public void setData(List<VipCenterBannerModel.Privilege> list)
        {
            this.privileges.clear();
            if (list != null) {
                this.privileges.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void onBindViewHolder(@NonNull BenefitViewHolder benefitViewHolder, int i)
        {
            VipCenterBannerModel.Privilege privilege = this.privileges.get(i);
            benefitViewHolder.textView.setText(privilege.getText());
            String iconName = privilege.getIconName();
            // When the name is empty or does not resolve, setImageResource is not called, so the
            // image view keeps whatever it showed from the layout or an earlier binding.
            if (iconName != null && !iconName.isEmpty()) {
                int resourceId = getResourceId(iconName, "drawable");
                if (resourceId != 0) {
                    benefitViewHolder.iconView.setImageResource(resourceId);
                }
            }
        }

        @NonNull
        public BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
        {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_center_benefit_exit_dialog, viewGroup, false);
            return new BenefitViewHolder(view);
        }

        public static class BenefitViewHolder extends RecyclerView.ViewHolder
        {
            final ImageView iconView;
            final TextView  textView;

            public BenefitViewHolder(View view)
            {
                super(view);
                this.iconView = view.findViewById(R.id.iv_benefit_icon);
                this.textView = view.findViewById(R.id.tv_benefit_text);
            }
        }
    }

    /**
     * onCancel comes from the close button and onContinue from the continue button; each is called
     * before the dialog starts dismissing.
     */
    public interface OnDialogActionListener
    {
        void onCancel();

        void onContinue();
    }

    private static final String TAG = "VipCenterExitDialog";
    private ExitDialogBenefitAdapter benefitsAdapter;
    private RecyclerView             benefitsRecyclerView;
    private View                     blurView;
    private ImageView                closeButton;
    private LinearLayout             continueButton;
    /**
     * Null whenever no countdown is running; stopCountDown cancels the timer and clears this
     * field.
     */
    private CountDownTimer           countDownTimer;
    private VipBannerManager        bannerAdapter;
    private VipCenterBannerModel     exitDialogDefaultModel;
    private View                     dialogFullBlurView;
    private VipCenterDigitAnimator   digitAnimator;
    private DiscountConfig         discountAdapter;
    private OnDialogActionListener   dialogActionListener;
    private ImageView                memberIconView;
    private TextView                 payPrice;
    private TextView                 payPricePrefix;
    private TextView                 payPriceUnit;
    private LinearLayout             pricePrefixContainer;
    private VipCenterBannerModel     selectedLevelModel;
    /**
     * Passed as is to getOptionByLevel for the price; used as a banner key only when it is 2, 3 or
     * 4.
     */
    private int                      selectedLevel;
    /**
     * If above zero when onCreate runs, the countdown resumes from it. Each tick updates it, and
     * onFinish sets it back to 0.
     */
    private long                     remainingTimeMillis = 0;
    private FrameLayout              topContainer;
    /**
     * Index 0 holds the tens digit and index 1 the ones digit. These are written only by
     * setStaticTime, the fallback used when the digit animator throws.
     */
    private TextView[]               minuteTextViews;
    private TextView[]               secondTextViews;
    private TextView[]               millisecondTextViews;
    /**
     * Runs the endless pulse on the continue button until dismissSafely cancels it.
     */
    private AnimatorSet              scaleAnim;

    /**
     * remainingTimeMillis stays 0 here, so the countdown takes its length from the discount
     * config. Window animations are turned off so that only this class's own animations play.
     */
    public VipCenterExitDialog(@NonNull Context context, int selectedLevel)
    {
        super(context, R.style.VipDialogTheme);
        this.selectedLevel = selectedLevel;
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        }
    }

    /**
     * Posts the work so that screen positions are read after the pending layout pass. Does nothing
     * if either container is missing from the layout.
     */
    private void adjustCloseButtonPosition()
    {
        View topContainerView = findViewById(R.id.fl_dialog_top_container);
        View closeButtonContainer = findViewById(R.id.fl_close_button_container);
        if (topContainerView == null || closeButtonContainer == null) {
            return;
        }
        topContainerView.post(() -> positionCloseButton(topContainerView, closeButtonContainer));
    }

    /**
     * Hides the content at 90% scale and zero alpha, then starts the entrance 50 ms later. Both
     * onCreate and show call this.
     */
    private void applyEntranceAnimation()
    {
        View contentView = findViewById(R.id.fl_dialog_content_container);
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
            contentView.setScaleX(0.9f);
            contentView.setScaleY(0.9f);
            contentView.setAlpha(0.0f);
            contentView.postDelayed(() -> playEntranceAnimation(contentView), 50);
        }
    }

    /**
     * Plays a 100 ms shrink to 90% and fade-out, then runs the runnable from onAnimationEnd.
     * Without the content view the runnable runs at once, so the dialog still dismisses.
     */
    private void applyExitAnimation(final Runnable runnable)
    {
        View contentView = findViewById(R.id.fl_dialog_content_container);
        if (contentView != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(contentView, "scaleX", 1.0f, 0.9f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(contentView, "scaleY", 1.0f, 0.9f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 0.0f);
            animatorSet.setDuration(100);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter()
            {
                public void onAnimationEnd(Animator animator)
                {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
            animatorSet.start();
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Provides four fixed entries for when there is no model or the model has no privileges. The
     * icon names are resolved to drawables by the adapter.
     */
    private List<VipCenterBannerModel.Privilege> createDefaultPrivileges()
    {
        ArrayList<VipCenterBannerModel.Privilege> arrayList = new ArrayList<>();
        arrayList.add(new VipCenterBannerModel.Privilege("ic_vip_completed", "解锁全部功能"));
        arrayList.add(new VipCenterBannerModel.Privilege("ic_vip_layout", "全场模板使用"));
        arrayList.add(new VipCenterBannerModel.Privilege("ic_vip_text", "AI智能文案"));
        arrayList.add(new VipCenterBannerModel.Privilege("ic_vip_speed", "专属快速通道"));
        return arrayList;
    }

    /**
     * Truncates toward zero: 25 dp at density 2.75 is 68.75, which becomes 68 px.
     */
    private int dpToPx(float f)
    {
        return (int) (f * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Both managers are singletons and are reloaded with the context every time this runs. The
     * default model comes from the config's exitDialogDefaultLevel and falls back to the manager's
     * selected banner when that level has no banner.
     */
    private void initAdaptersAndModels()
    {
        this.discountAdapter = DiscountConfig.getInstance();
        this.bannerAdapter = VipBannerManager.getInstance();
        this.discountAdapter.loadDiscounts(getContext());
        this.bannerAdapter.load(getContext());
        // 加载弹窗默认显示等级
        String exitDialogDefaultLevel = discountAdapter.exitDialogDefaultLevel;
        exitDialogDefaultModel = bannerAdapter.getBannerForLevel(exitDialogDefaultLevel);
        if (exitDialogDefaultModel == null) {
          exitDialogDefaultModel = bannerAdapter.getSelectedBanner();
        } else {
          String levelKey = exitDialogDefaultModel.getLevelKey();
        }
        //加载选中等级
        if(selectedLevel >= 2 && selectedLevel <= 4) {
          // For selectedLevel 3 the key is "level3". Any level outside 2 to 4 leaves
          // selectedLevelModel null, and setupData then returns without filling the views.
          String selectLevel = "level" + selectedLevel;
          selectedLevelModel = bannerAdapter.getBannerForLevel(selectLevel);
          if (selectedLevelModel != null) {
            String levelKey = selectedLevelModel.getLevelKey();
          }
        }
    }

    /**
     * Must run after initAdaptersAndModels, because the grid's initial span count is read from
     * exitDialogDefaultModel.
     */
    private void initViews()
    {
        this.topContainer = findViewById(R.id.fl_dialog_top_container);
        this.closeButton = findViewById(R.id.iv_close);
        this.memberIconView = findViewById(R.id.iv_member_icon);
        this.continueButton = findViewById(R.id.btn_continue_vip);
        this.blurView = findViewById(R.id.blur_view);
        this.dialogFullBlurView = findViewById(R.id.dialog_full_blur_view);
        View layout = this.continueButton;
        // Endless pulse of the continue button
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(layout, "scaleX", 0.95f, 1.0f, 0.95f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(layout, "scaleY", 0.95f, 1.0f, 0.95f);
        scaleX.setDuration(800);
        scaleY.setDuration(800);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        // With INFINITE repeats each cycle goes 0.95 to 1.0 to 0.95 over 800 ms, and it keeps
        // going until scaleAnim.cancel is called.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(scaleX, scaleY);
        scaleAnim.start();
        this.payPricePrefix = findViewById(R.id.tv_pay_price_prefix);
        this.payPrice = findViewById(R.id.tv_pay_price);
        this.payPriceUnit = findViewById(R.id.tv_pay_price_unit);
        this.pricePrefixContainer = findViewById(R.id.price_prefix);
        // The digit animator works over the dialog's content root, so it has to be set up after
        // setContentView.
        this.digitAnimator = new VipCenterDigitAnimator(getContext());
        this.digitAnimator.setupViews(findViewById(android.R.id.content));
        // 直接获取每位TextView的引用
        this.minuteTextViews = new TextView[2];
        this.secondTextViews = new TextView[2];
        this.millisecondTextViews = new TextView[2];
        
        this.minuteTextViews[0] = findViewById(R.id.tv_minute_tens);
        this.minuteTextViews[1] = findViewById(R.id.tv_minute_ones);
        this.secondTextViews[0] = findViewById(R.id.tv_second_tens);
        this.secondTextViews[1] = findViewById(R.id.tv_second_ones);
        this.millisecondTextViews[0] = findViewById(R.id.tv_millisecond_tens);
        this.millisecondTextViews[1] = findViewById(R.id.tv_millisecond_ones);
        
        // 设置初始时间
        try {
            // The digits show zero until startCountDown sets the real time. If the animator
            // throws, the same value is written straight into the text views.
            this.digitAnimator.setTimeWithoutAnimation(0, 0, 0);
        } catch (Exception e) {
            setStaticTime(0, 0, 0);
        }
        this.benefitsRecyclerView = findViewById(R.id.rv_exit_dialog_benefits);
        if (this.benefitsRecyclerView != null) {
            // The grid defaults to 4 columns. setupBenefitsList later resets the span count from
            // the selected-level model.
            int itemsPerRow = 4;
            if (this.exitDialogDefaultModel != null) {
                itemsPerRow = this.exitDialogDefaultModel.getItemsPerRow();
            }
            if (this.exitDialogDefaultModel != null) {
                String levelKey = this.exitDialogDefaultModel.getLevelKey();
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), itemsPerRow);
            this.benefitsRecyclerView.setLayoutManager(gridLayoutManager);
            this.benefitsAdapter = new ExitDialogBenefitAdapter(getContext());
            this.benefitsRecyclerView.setAdapter(this.benefitsAdapter);
            final int spacingDp = 20;
            // 20 dp at density 2.0 gives 40 px of space.
            final int spacingPx = (int) (spacingDp * getContext().getResources().getDisplayMetrics().density);
            this.benefitsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
            {
                public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state)
                {
                    super.getItemOffsets(rect, view, recyclerView, state);
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    if (childAdapterPosition != RecyclerView.NO_POSITION) {
                        int itemCount = recyclerView.getAdapter().getItemCount();
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        if (gridLayoutManager != null) {
                            int spanCount = gridLayoutManager.getSpanCount();
                            // Adds bottom space to every row but the last. With 6 items and 4
                            // columns there are ceil(1.5) = 2 rows, so positions 0 to 3 (row 0)
                            // get space and positions 4 and 5 (row 1) do not.
                            if (childAdapterPosition / spanCount < ((int) Math.ceil((double) (((float) itemCount) / ((float) spanCount)))) - 1) {
                                rect.bottom = spacingPx;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Forwards to the instance method and holds no state of its own.
     */
    public static void positionCloseButton(VipCenterExitDialog dialog, View view, View view2) {
        dialog.positionCloseButton(view, view2);
    }

    /**
     * Sets the close container's top margin so that it sits 40 dp below the bottom of the top
     * container, measured from the top of the content container. For example, a top container at y
     * 200 with height 300 ends at 500; with the content at y 100 and density 3 the margin is 400 +
     * 120 = 520. The close container's layout params must be FrameLayout.LayoutParams, or the cast
     * throws.
     */
    private void positionCloseButton(View view, View view2)
    {
        int[] topLocation = new int[2];
        view.getLocationOnScreen(topLocation);
        int i = topLocation[1];
        int height = i + view.getHeight();
        View contentView = findViewById(R.id.fl_dialog_content_container);
        if (contentView == null) {
            return;
        }
        int[] contentLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        int dpToPx = dpToPx(40.0f);
        int i2 = (height - contentLocation[1]) + dpToPx;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view2.getLayoutParams();
        layoutParams.topMargin = i2;
        view2.setLayoutParams(layoutParams);
    }

    /**
     * Makes the view visible first, then scales it to full size and fades it in over 120 ms.
     */
    private static void playEntranceAnimation(View view)
    {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animatorSet.setDuration(120);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.start();
    }

    /**
     * Forwards to the instance method.
     */
    public static void dismissSafely(VipCenterExitDialog dialog) {
        dialog.dismissSafely();
    }

    /**
     * Calls super.dismiss directly, because the overridden dismiss would start the exit animation
     * again and come back here. The release and cancel run first so that neither the digit
     * animator nor the pulse outlives the dialog. Any exception is swallowed.
     */
    private void dismissSafely()
    {
        try {
            if (this.digitAnimator != null) {
                this.digitAnimator.release();
            }
            if (this.scaleAnim != null) {
                this.scaleAnim.cancel();
            }
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    /**
     * The listener is told before dismiss runs, so it is called even if the dismissal then fails.
     */
    private void onCancelClicked(View view)
    {
        if (this.dialogActionListener != null) {
            this.dialogActionListener.onCancel();
        }
        dismiss();
    }

    private void onContinueClicked(View view)
    {
        if (this.dialogActionListener != null) {
            this.dialogActionListener.onContinue();
        }
        dismiss();
    }

    /**
     * Passes the remaining time on so the countdown resumes from it instead of the configured
     * length.
     */
    public static VipCenterExitDialog newInstance(VipCenterActivity vipCenterActivity, int selectedLevel, long remainingTimeMillis)
    {
        return new VipCenterExitDialog(vipCenterActivity, selectedLevel, remainingTimeMillis);
    }

    /**
     * Pads each value to two digits: 7 becomes "07", shown as "0" and "7". A value of 100 or more
     * gives three characters, and only the first two are shown. Exceptions, for example from a
     * missing text view, are swallowed.
     */
    private void setStaticTime(int minutes, int seconds, int milliseconds) {
        try {
            if (minuteTextViews != null && minuteTextViews.length >= 2) {
                String minuteStr = String.format("%02d", minutes);
                minuteTextViews[0].setText(String.valueOf(minuteStr.charAt(0)));
                minuteTextViews[1].setText(String.valueOf(minuteStr.charAt(1)));
            }

            if (secondTextViews != null && secondTextViews.length >= 2) {
                String secondStr = String.format("%02d", seconds);
                secondTextViews[0].setText(String.valueOf(secondStr.charAt(0)));
                secondTextViews[1].setText(String.valueOf(secondStr.charAt(1)));
            }

            if (millisecondTextViews != null && millisecondTextViews.length >= 2) {
                String millisecondStr = String.format("%02d", milliseconds);
                millisecondTextViews[0].setText(String.valueOf(millisecondStr.charAt(0)));
                millisecondTextViews[1].setText(String.valueOf(millisecondStr.charAt(1)));
            }
        } catch (Exception e) {
            // 静默处理异常
        }
    }

    /**
     * Does nothing when the layout has no benefits grid, since the adapter is then never created.
     * A null model shows the default privileges and leaves the span count unchanged.
     */
    private void setupBenefitsList(VipCenterBannerModel vipCenterBannerModel)
    {
        if (this.benefitsAdapter == null) {
            return;
        }
        if (vipCenterBannerModel != null) {
            int itemsPerRow = vipCenterBannerModel.getItemsPerRow();
            String levelKey = vipCenterBannerModel.getLevelKey();
            if (this.benefitsRecyclerView != null && (this.benefitsRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                ((GridLayoutManager) this.benefitsRecyclerView.getLayoutManager()).setSpanCount(itemsPerRow);
            }
            List<VipCenterBannerModel.Privilege> privileges = vipCenterBannerModel.getPrivileges();
            List<VipCenterBannerModel.Privilege> privilegesList = privileges;
            if (privileges == null || privileges.isEmpty()) {
                privilegesList = createDefaultPrivileges();
            }
            this.benefitsAdapter.setData(privilegesList);
            return;
        }
        this.benefitsAdapter.setData(createDefaultPrivileges());
    }

    /**
     * Needs both models; if either is missing, the views keep their layout defaults. The icon and
     * button gradient come from the default model, the price from selectedLevel, and the benefits
     * from the selected-level model.
     */
    private void setupData()
    {
        if (this.selectedLevelModel == null || this.exitDialogDefaultModel == null) {
            return;
        }
        setupMemberIcon(this.exitDialogDefaultModel);
        setupGradientBackground(this.exitDialogDefaultModel);
        setupPriceInfo();
        setupBenefitsList(this.selectedLevelModel);
    }

    /**
     * Applies only with at least two colors, drawn left to right with 25 dp corners. Otherwise the
     * button keeps its layout background.
     */
    private void setupGradientBackground(VipCenterBannerModel vipCenterBannerModel)
    {
        if (vipCenterBannerModel.hasGradientBackground()) {
            int[] gradientColors = vipCenterBannerModel.getGradientColors();
            if (gradientColors == null || gradientColors.length < 2) {
                return;
            }
            getContext().getResources().getDimension(R.dimen.corner_radius_14);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
            gradientDrawable.setCornerRadius((float) dpToPx(25.0f));
            this.continueButton.setBackground(gradientDrawable);
        }
    }

    /**
     * Turning off cancel-on-touch-outside means taps outside the content do not close the dialog.
     */
    private void setupListeners()
    {
        this.closeButton.setOnClickListener(view -> onCancelClicked(view));
        this.continueButton.setOnClickListener(view -> onContinueClicked(view));
        setCanceledOnTouchOutside(false);
    }

    /**
     * A level key K is looked up as "K_icon". A result of 0 hides the icon, so the space it takes
     * collapses.
     */
    private void setupMemberIcon(VipCenterBannerModel vipCenterBannerModel)
    {
        int vipIconResourceId = VipResourceProvider.getVipIconResourceId(vipCenterBannerModel.getLevelKey() + "_icon");
        String levelKey = vipCenterBannerModel.getLevelKey();
        if (vipIconResourceId != 0) {
            this.memberIconView.setImageResource(vipIconResourceId);
            this.memberIconView.setVisibility(View.VISIBLE);
            return;
        }
        this.memberIconView.setVisibility(View.GONE);
    }

    /**
     * Hides the whole price block when there is no config, no option for the level, or an empty
     * price. The prefix and unit are each shown only when non-empty.
     */
    private void setupPriceInfo()
    {
        if (this.discountAdapter == null) {
            this.pricePrefixContainer.setVisibility(View.GONE);
            return;
        }
        VipDiscountOptionModel optionByLevel = this.discountAdapter.getOptionByLevel(this.selectedLevel);
        if (optionByLevel == null) {
            this.pricePrefixContainer.setVisibility(View.GONE);
            return;
        }
        String price = optionByLevel.getPrice();
        String pricePrefix = optionByLevel.getPricePrefix();
        String priceUnit = optionByLevel.getPriceUnit();
        if (TextUtils.isEmpty(price)) {
            this.pricePrefixContainer.setVisibility(View.GONE);
            return;
        }
        this.payPrice.setText(price);
        this.payPricePrefix.setText(!TextUtils.isEmpty(pricePrefix) ? pricePrefix : "");
        this.payPriceUnit.setText(!TextUtils.isEmpty(priceUnit) ? priceUnit : "");
        this.payPricePrefix.setVisibility(!TextUtils.isEmpty(pricePrefix) ? View.VISIBLE : View.GONE);
        TextView textView = this.payPriceUnit;
        int i = View.GONE;
        if (!TextUtils.isEmpty(priceUnit)) {
            i = View.VISIBLE;
        }
        textView.setVisibility(i);
        this.pricePrefixContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the window full screen with a transparent background and 0.5 dim, so the layout itself
     * draws the card and the surrounding area.
     */
    private void setupWindow()
    {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogNoAnimation);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            // The content draws under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Translucent status must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, for
            // the status and navigation bar colors below to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(Color.parseColor("#AA000000"));
        }
    }

    /**
     * A remaining time above zero wins. Otherwise the configured length is used: 5 minutes 30
     * seconds gives (300 + 30) * 1000 = 330000 ms. With no config and no remaining time, no timer
     * starts and the digits stay at zero.
     */
    private void startCountDown()
    {
        if (this.remainingTimeMillis > 0) {
            startCountDown(this.remainingTimeMillis);
        } else if (this.discountAdapter != null) {
            int countdownMinutes = this.discountAdapter.countdownMinutes;
            int countdownSeconds = this.discountAdapter.countdownSeconds;
            startCountDown(((long) (((countdownMinutes * 60) + countdownSeconds) * 1000)));
        }
    }

    /**
     * Can be called any number of times; after the first call the field is null and nothing
     * happens.
     */
    private void stopCountDown()
    {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Stops the timer first so that no ticks write to the views during the fade. The real
     * dismissal happens in dismissSafely once the exit animation ends.
     */
    public void dismiss()
    {
        stopCountDown();
        applyExitAnimation(() -> dismissSafely());
    }

    /**
     * The order here matters. requestWindowFeature(Window.FEATURE_NO_TITLE) must come before
     * setContentView. Models must load before initViews, which reads the default model's items per
     * row. setupData and startCountDown need the views and the digitAnimator that initViews
     * creates.
     */
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vipcenter_exit);
        initAdaptersAndModels();
        setupWindow();
        initViews();
        setupData();
        setupListeners();
        startCountDown();
        applyEntranceAnimation();
    }

    /**
     * Runs again on every gain of focus, so the close button is repositioned after each layout
     * change that comes with it.
     */
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            adjustCloseButtonPosition();
        }
    }

    public void setDialogActionListener(OnDialogActionListener onDialogActionListener)
    {
        this.dialogActionListener = onDialogActionListener;
    }

    /**
     * Clears the window's own animations so that only applyEntranceAnimation is seen, then runs it
     * after super.show.
     */
    public void show()
    {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
            try {
                getWindow().getAttributes().windowAnimations = 0;
            } catch (Exception unused) {
            }
        }
        super.show();
        applyEntranceAnimation();
    }

    /**
     * Used by newInstance. A remainingTimeMillis above zero makes startCountDown resume from it.
     */
    public VipCenterExitDialog(@NonNull Context context, int selectedLevel, long remainingTimeMillis)
    {
        super(context, R.style.VipDialogTheme);
        this.selectedLevel = selectedLevel;
        this.remainingTimeMillis = remainingTimeMillis;
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        }
    }

    /**
     * Cancels any running timer first so that only one ever writes to the digits. Then it shows
     * the starting time: 330000 ms is 330 s, which shows as 5 minutes 30 seconds. Ticks arrive
     * every 50 ms.
     */
    private void startCountDown(long millis) {
        stopCountDown();
        remainingTimeMillis = millis;
        long totalSeconds = millis / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        try {
            this.digitAnimator.setTimeWithoutAnimation(minutes, seconds, 0);
        } catch (Exception e) {
            setStaticTime(minutes, seconds, 0);
        }

        this.countDownTimer = new CountDownTimer(millis, 50) {
            // Shows all zeros and resets remainingTimeMillis, so a later startCountDown() would
            // fall back to the configured length.
            public void onFinish() {
                try {
                    digitAnimator.setTimeWithoutAnimation(0, 0, 0);
                } catch (Exception ex) {
                    setStaticTime(0, 0, 0);
                }
                remainingTimeMillis = 0;
            }

            // For 125430 ms left the display is 2 minutes 5 seconds. The 430 ms become 43
            // hundredths, giving a tens digit of 4. The ones digit comes from the wall clock's
            // tenths of a second, not from the time left.
            public void onTick(long millisUntilFinished) {
                try {
                    remainingTimeMillis = millisUntilFinished;
                    long totalSeconds = millisUntilFinished / 1000;
                    int minutes = (int) (totalSeconds / 60);
                    int seconds = (int) (totalSeconds % 60);
                    int centiseconds = (int) ((millisUntilFinished % 1000) / 10);
                    int tens = centiseconds / 10;
                    int ones = (int) ((System.currentTimeMillis() / 100) % 10);
                    digitAnimator.updateVisibleMilliseconds(minutes, seconds, tens, ones);
                } catch (Exception e) {
                    // The fallback shows the full hundredths value as two digits, for example 43.
                    try {
                        long totalSeconds = millisUntilFinished / 1000;
                        int minutes = (int) (totalSeconds / 60);
                        int seconds = (int) (totalSeconds % 60);
                        int milliseconds = (int) ((millisUntilFinished % 1000) / 10);
                        setStaticTime(minutes, seconds, milliseconds);
                    } catch (Exception ignored) {
                    }
                }
            }
        }.start();
    }
}
