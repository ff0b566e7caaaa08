/*
 * Renders a VIP discount panel with up to three purchasable options for levels 2–4, a "most
 * popular" tag placed over one option, a minutes/seconds/sub-second countdown and a renewal price
 * row. init inflates the layout, swaps the tag label for a gradient text view, wires the option
 * containers through DiscountOptionManager and then calls loadData. loadData reads DiscountConfig,
 * starts the countdown from the seconds stored on the application instance, and decides which
 * options are visible and which is selected. Every countdown tick writes the remaining whole
 * seconds back to that application field. Levels map to containers in order: level 2 to the first,
 * 3 to the second and 4 to the third.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.DiscountConfig;
import com.garlario.flash.obfuscated.DispatchRunnable;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.DiscountOptionManager;
import com.garlario.flashai.model.vip.VipDiscountOptionModel;
import com.garlario.flashai.ui.vip.GradientTextView;
import com.garlario.flashai.view.anim.VipCenterDigitAnimator;

/**
 * Holds one CountDownTimer at a time; onDestroy, onDetachedFromWindow and stopCountDown all cancel
 * it and clear the field.
 */
public class VipCenterDiscountView extends LinearLayout {
    /**
     * Shown when the selected option has no renewal price of its own.
     */
    private static final String DEFAULT_RENEWAL_PRICE = "199";
    private static final String TAG = "VipCenterDiscountView";
    private FrameLayout contentFrame;
    private CountDownTimer countDownTimer;
    private VipCenterDigitAnimator digitAnimator;
    private LinearLayout llRenewalPriceContainer;
    /**
     * -1 means no popular option; only values 2 to 4 make the tag appear.
     */
    private int mostPopularLevel = -1;
    /**
     * Each digit array keeps the tens digit at index 0 and the ones digit at index 1.
     */
    private TextView[] millisecondTextViews;
    private TextView[] minuteTextViews;
    private OnOptionClickListener optionClickListener;
    private DiscountOptionManager optionManager;
    private FrameLayout popularTagContainer;
    /**
     * Overwritten on every tick and set to zero when the countdown finishes.
     */
    private long remainingTimeMillis = 0;
    private TextView[] secondTextViews;
    private TextView tvRenewalPrice;
    private TextView tvRenewalPricePrefix;
    private TextView tvRenewalPriceSuffix;

    /**
     * Receives the level of a tapped option, and only when that level is above zero.
     */
    public interface OnOptionClickListener {
        void onOptionClick(int discountLevel);
    }

    public VipCenterDiscountView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VipCenterDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipCenterDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this view, and every
        // findViewById call below depends on this inflate.
        LayoutInflater.from(context).inflate(R.layout.view_vipcenter_discount, this, true);
        setBackgroundResource(R.drawable.bg_vipcenter_discount);
        this.contentFrame = (FrameLayout) findViewById(R.id.fl_discount_content);
        this.popularTagContainer = (FrameLayout) findViewById(R.id.popular_tag_container);
        // Only swaps the child text view, so it can run before the container's own params are
        // adjusted.
        setupPopularTagText();
        if (this.popularTagContainer != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.popularTagContainer.getLayoutParams();
            if (layoutParams != null) {
                // leftMargin and topMargin position the tag from the top-left corner.
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.popular_tag_top_margin);
                this.popularTagContainer.setLayoutParams(layoutParams);
            }
        }
        // One-shot listener that removes itself on the first layout. loadData runs at the end of
        // init, so by then mostPopularLevel may already be in the 2–4 range.
        this.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                VipCenterDiscountView.this.contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (VipCenterDiscountView.this.mostPopularLevel >= 2 && VipCenterDiscountView.this.mostPopularLevel <= 4) {
                    VipCenterDiscountView.this.post(new DispatchRunnable(VipCenterDiscountView.this, 16));
                }
            }
        });
        this.minuteTextViews = new TextView[2];
        this.secondTextViews = new TextView[2];
        this.millisecondTextViews = new TextView[2];
        this.digitAnimator = new VipCenterDigitAnimator(context);
        this.digitAnimator.setupViews(this);
        this.minuteTextViews[0] = (TextView) findViewById(R.id.tv_minute_tens);
        this.minuteTextViews[1] = (TextView) findViewById(R.id.tv_minute_ones);
        this.secondTextViews[0] = (TextView) findViewById(R.id.tv_second_tens);
        this.secondTextViews[1] = (TextView) findViewById(R.id.tv_second_ones);
        this.millisecondTextViews[0] = (TextView) findViewById(R.id.tv_millisecond_tens);
        this.millisecondTextViews[1] = (TextView) findViewById(R.id.tv_millisecond_ones);
        // If the animator throws, the fallback writes zero digits straight into the text views.
        try {
            this.digitAnimator.setTimeWithoutAnimation(0, 0, 0);
        } catch (Exception e) {
            setStaticTime(0, 0, 0);
        }
        this.llRenewalPriceContainer = (LinearLayout) findViewById(R.id.ll_renewal_price_container);
        this.tvRenewalPricePrefix = (TextView) findViewById(R.id.tv_renewal_price_prefix);
        this.tvRenewalPrice = (TextView) findViewById(R.id.tv_renewal_price);
        this.tvRenewalPriceSuffix = (TextView) findViewById(R.id.tv_renewal_price_suffix);
        // The manager must exist before setupClickListeners and loadData, because both read its
        // containers.
        this.optionManager = new DiscountOptionManager(this);
        this.optionManager.initOptionsFromView((FrameLayout) findViewById(R.id.container_discount_option_1), (FrameLayout) findViewById(R.id.container_discount_option_2), (FrameLayout) findViewById(R.id.container_discount_option_3));
        // Clipping to the background outline makes each option's content follow the background's
        // shape.
        for (FrameLayout optionContainer : this.optionManager.getOptionContainers()) {
            if (optionContainer != null) {
                optionContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                optionContainer.setClipToOutline(true);
                optionContainer.setBackgroundResource(R.drawable.bg_vipcenter_discount_content);
            }
        }
        // Listeners are attached before loadData runs, so containers that loadData later hides
        // still keep their listener.
        setupClickListeners();
        loadData();
    }

    private void applySelectedLevel(int level) {
        if (this.optionManager != null) {
            this.optionManager.setSelectedLevel(level);
        }
    }

    /**
     * Each value is formatted to at least two digits and split into two characters. A value above
     * 99 shows only its first two digits, so 125 shows as "1" and "2". Any exception, such as a
     * missing view, is swallowed.
     */
    private void setStaticTime(int minutes, int seconds, int milliseconds) {
        try {
            if (this.minuteTextViews != null && this.minuteTextViews.length >= 2) {
                String mStr = String.format("%02d", Integer.valueOf(minutes));
                this.minuteTextViews[0].setText(String.valueOf(mStr.charAt(0)));
                this.minuteTextViews[1].setText(String.valueOf(mStr.charAt(1)));
            }
            if (this.secondTextViews != null && this.secondTextViews.length >= 2) {
                String sStr = String.format("%02d", Integer.valueOf(seconds));
                this.secondTextViews[0].setText(String.valueOf(sStr.charAt(0)));
                this.secondTextViews[1].setText(String.valueOf(sStr.charAt(1)));
            }
            if (this.millisecondTextViews != null && this.millisecondTextViews.length >= 2) {
                String msStr = String.format("%02d", Integer.valueOf(milliseconds));
                this.millisecondTextViews[0].setText(String.valueOf(msStr.charAt(0)));
                this.millisecondTextViews[1].setText(String.valueOf(msStr.charAt(1)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * One listener is shared by all containers, and getLevelForContainer maps the tapped view back
     * to its level. A level of zero or below is ignored. The selection is updated before the
     * external listener is called, so getSelectedLevel already returns the new level inside the
     * callback.
     */
    private void setupClickListeners() {
        View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int level = VipCenterDiscountView.this.optionManager.getLevelForContainer(v);
                if (level > 0) {
                    VipCenterDiscountView.this.setSelectedLevel(level);
                    if (VipCenterDiscountView.this.optionClickListener != null) {
                        VipCenterDiscountView.this.optionClickListener.onOptionClick(level);
                    }
                }
            }
        };
        for (FrameLayout container : this.optionManager.getOptionContainers()) {
            if (container != null) {
                container.setOnClickListener(optionClickListener);
            }
        }
    }

    /**
     * Replaces the layout's tag text view with a GradientTextView that has a fixed label and
     * copies the old view's typeface and gravity. Nothing happens if the container or the old text
     * view is missing.
     */
    private void setupPopularTagText() {
        if (this.popularTagContainer != null) {
            TextView oldText = (TextView) findViewById(R.id.tv_popular_tag);
            if (oldText != null) {
                GradientTextView gradientTextView = new GradientTextView(getContext());
                gradientTextView.setText("买1年送2年");
                gradientTextView.setTextSize(13.0f);
                gradientTextView.setTypeface(oldText.getTypeface());
                gradientTextView.setGravity(oldText.getGravity());
                // Bold is applied after copying the old typeface, so bold is added to that face.
                gradientTextView.setTypeface(gradientTextView.getTypeface(), Typeface.BOLD);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                gradientTextView.setLayoutParams(params);
                this.popularTagContainer.removeView(oldText);
                this.popularTagContainer.addView(gradientTextView);
            }
        }
    }

    /**
     * Filters out levels outside 2–4 so they never trigger tag placement.
     */
    private void updatePopularTagForLevel(int level) {
        if (level >= 2 && level <= 4) {
            updatePopularTag();
        }
    }

    public FrameLayout getContentFrame() {
        return this.contentFrame;
    }

    public long getRemainingTimeMillis() {
        return this.remainingTimeMillis;
    }

    public int getSelectedLevel() {
        return this.optionManager.getSelectedLevel();
    }

    public void loadData() {
        DiscountConfig repository = DiscountConfig.getInstance();
        // On failure all three options are hidden and the method returns early, so no countdown
        // starts and mostPopularLevel keeps its previous value.
        if (repository == null || !repository.loadDiscounts(getContext())) {
            this.optionManager.setOptionsVisibility(false, false, false);
            return;
        }
        // The stored value is in seconds: 185 becomes setCountDownTime(3, 5).
        int savedSeconds = FlashDreamApplication.instance.discountTime;
        setCountDownTime(savedSeconds / 60, savedSeconds % 60);
        String mostPopularOption = repository.mostPopularOption;
        if (!TextUtils.isEmpty(mostPopularOption)) {
            try {
                // the level number follows the first five characters of the option key
                this.mostPopularLevel = Integer.parseInt(mostPopularOption.substring(5));
                int finalMostPopularLevel = this.mostPopularLevel;
                // The value is copied into a final local for the lambda. Posting defers tag
                // placement until after the current message.
                post(() -> updatePopularTagForLevel(finalMostPopularLevel));
            } catch (Exception e) {
                this.mostPopularLevel = -1;
            }
        } else {
            this.mostPopularLevel = -1;
        }
        // Index i stands for level i + 2, so the three slots cover levels 2, 3 and 4.
        boolean[] visibility = new boolean[3];
        for (int i = 0; i < 3; i++) {
            int level = i + 2;
            VipDiscountOptionModel option = repository.getOptionByLevel(level);
            if (option != null) {
                // A level counts as visible only if setOptionContent reports success.
                visibility[i] = this.optionManager.setOptionContent(option, level);
                this.optionManager.setBackgroundIcon(level);
            } else {
                visibility[i] = false;
            }
        }
        this.optionManager.setOptionsVisibility(visibility[0], visibility[1], visibility[2]);
        // The default selection is the first visible level, checked in the order 2, 3, 4. When
        // none is visible, only the selected state is refreshed.
        if (visibility[0]) {
            setSelectedLevel(2);
        } else if (visibility[1]) {
            setSelectedLevel(3);
        } else if (visibility[2]) {
            setSelectedLevel(4);
        } else {
            this.optionManager.updateSelectedState();
        }
    }

    /**
     * Cancels the timer and releases the animator; onDetachedFromWindow does the same, so either
     * path stops the ticks.
     */
    public void onDestroy() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.digitAnimator != null) {
            this.digitAnimator.release();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
        if (this.digitAnimator != null) {
            this.digitAnimator.release();
        }
    }

    /**
     * Records the choice so that isUsingFullRounded can report it.
     */
    public void setBackgroundRounded(boolean isUseFullRound) {
        if (isUseFullRound) {
            setBackgroundResource(R.drawable.bg_vipcenter_discount_full_rounded);
        } else {
            setBackgroundResource(R.drawable.bg_vipcenter_discount);
        }
        this.isUsingFullRounded = isUseFullRound;
    }

    /**
     * Replaces any running timer. The display is set at once, then the new timer ticks every 50
     * ms.
     */
    public void setCountDownTime(int minutes, int seconds) {
        // For 3 minutes and 5 seconds this gives (180 + 5) * 1000 = 185000 ms.
        this.remainingTimeMillis = ((minutes * 60) + seconds) * 1000;
        stopCountDown();
        try {
            this.digitAnimator.setTimeWithoutAnimation(minutes, seconds, 0);
        } catch (Exception e) {
            try {
                if (this.minuteTextViews != null && this.minuteTextViews.length >= 2) {
                    String mStr = String.format("%02d", Integer.valueOf(minutes));
                    this.minuteTextViews[0].setText(String.valueOf(mStr.charAt(0)));
                    this.minuteTextViews[1].setText(String.valueOf(mStr.charAt(1)));
                }
                if (this.secondTextViews != null && this.secondTextViews.length >= 2) {
                    String sStr = String.format("%02d", Integer.valueOf(seconds));
                    this.secondTextViews[0].setText(String.valueOf(sStr.charAt(0)));
                    this.secondTextViews[1].setText(String.valueOf(sStr.charAt(1)));
                }
                if (this.millisecondTextViews != null && this.millisecondTextViews.length >= 2) {
                    this.millisecondTextViews[0].setText("0");
                    this.millisecondTextViews[1].setText("0");
                }
            } catch (Exception e2) {
            }
        }
        // The timer starts from the full remaining time and calls onTick every 50 ms until it
        // reaches zero.
        this.countDownTimer = new CountDownTimer(this.remainingTimeMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    VipCenterDiscountView.this.remainingTimeMillis = millisUntilFinished;
                    // Persists whole seconds for loadData to resume from; 185430 ms is stored as
                    // 185.
                    FlashDreamApplication.instance.discountTime = (int) (VipCenterDiscountView.this.remainingTimeMillis / 1000);
                    long totalSeconds = millisUntilFinished / 1000;
                    int mins = (int) (totalSeconds / 60);
                    int secs = (int) (totalSeconds % 60);
                    // For 125430 ms: totalSeconds is 125, mins is 2, secs is 5, msTens is 43 and
                    // msOnes is 4.
                    int msTens = (int) ((millisUntilFinished % 1000) / 10);
                    int msOnes = msTens / 10;
                    // A value from 0 to 9 taken from the wall clock. It advances every 100 ms
                    // regardless of the remaining time.
                    int onesAnimationOffset = (int) ((System.currentTimeMillis() / 100) % 10);
                    VipCenterDiscountView.this.digitAnimator.updateVisibleMilliseconds(mins, secs, msOnes, onesAnimationOffset);
                } catch (Exception e3) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    VipCenterDiscountView.this.digitAnimator.setTimeWithoutAnimation(0, 0, 0);
                } catch (Exception e3) {
                }
                VipCenterDiscountView.this.remainingTimeMillis = 0;
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Also records the level as the popular level. Posting applies the selection after the current
     * message, so it overrides the default that an earlier synchronous loadData chose.
     */
    public void setDefaultSelectedLevel(int level) {
        this.mostPopularLevel = level;
        // applySelectedLevel does nothing if the manager is null.
        post(() -> applySelectedLevel(level));
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.optionClickListener = listener;
    }

    /**
     * Delegates straight to the manager, which owns the selected level.
     */
    public void setSelectedLevel(int level) {
        this.optionManager.setSelectedLevel(level);
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void stopCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * The tag is shown only when the popular level is 2–4 and its container is visible. The
     * position is computed in a posted runnable, so widths and window locations come from a
     * finished layout.
     */
    public void updatePopularTag() {
        if (this.popularTagContainer == null) {
            return;
        }
        if (this.mostPopularLevel >= 2 && this.mostPopularLevel <= 4) {
            FrameLayout targetOption = null;
            switch (this.mostPopularLevel) {
                case 2:
                    targetOption = this.optionManager.getContainerOption1();
                    break;
                case 3:
                    targetOption = this.optionManager.getContainerOption2();
                    break;
                case 4:
                    targetOption = this.optionManager.getContainerOption3();
                    break;
            }
            // The tag is hidden when the option it points at is not shown.
            if (targetOption == null || targetOption.getVisibility() != View.VISIBLE) {
                this.popularTagContainer.setVisibility(View.GONE);
                return;
            }
            this.popularTagContainer.setVisibility(View.VISIBLE);
            final FrameLayout targetContainer = targetOption;
            // Positions the tag horizontally so its centre lines up with the centre of the target
            // option, kept within contentFrame's width.
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int containerWidth = targetContainer.getWidth();
                        int[] containerLocation = new int[2];
                        int[] contentLocation = new int[2];
                        targetContainer.getLocationInWindow(containerLocation);
                        VipCenterDiscountView.this.contentFrame.getLocationInWindow(contentLocation);
                        // Converts to contentFrame coordinates. A container at window x 300 with
                        // width 200 has its centre at 400; with contentFrame at x 40, that is 360
                        // inside the content.
                        int containerCenterX = containerLocation[0] + (containerWidth / 2);
                        int containerCenterXInContent = containerCenterX - contentLocation[0];
                        VipCenterDiscountView.this.popularTagContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int tagWidth = VipCenterDiscountView.this.popularTagContainer.getMeasuredWidth();
                        // If measurement gives zero, a width of 160 dp is assumed.
                        if (tagWidth <= 0) {
                            tagWidth = (int) (VipCenterDiscountView.this.getResources().getDisplayMetrics().density * 160.0f);
                        }
                        int tagLeft = containerCenterXInContent - (tagWidth / 2);
                        // Clamps the tag inside the content width. With a 160 px tag in a 600 px
                        // frame, a centre of 560 gives left 480, clamped to 440. A centre of 50
                        // gives -30, clamped to 0.
                        int clampedLeft = Math.max(0, Math.min(tagLeft, VipCenterDiscountView.this.contentFrame.getWidth() - tagWidth));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) VipCenterDiscountView.this.popularTagContainer.getLayoutParams();
                        params.leftMargin = clampedLeft;
                        params.topMargin = (int) VipCenterDiscountView.this.getResources().getDimension(R.dimen.popular_tag_top_margin);
                        params.gravity = Gravity.TOP | Gravity.START;
                        VipCenterDiscountView.this.popularTagContainer.setLayoutParams(params);
                        // Brings the tag to the front so it draws over the option containers.
                        VipCenterDiscountView.this.popularTagContainer.bringToFront();
                        VipCenterDiscountView.this.contentFrame.invalidate();
                    } catch (Exception e) {
                        VipCenterDiscountView.this.popularTagContainer.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        this.popularTagContainer.setVisibility(View.GONE);
    }

    /**
     * Changed only by setBackgroundRounded.
     */
    private boolean isUsingFullRounded = false;

    public boolean isUsingFullRounded() {
        return isUsingFullRounded;
    }

    /**
     * Uses the 199 default when the repository is missing, the level is outside 2–4, the option is
     * absent, or its renewal price is empty. Prefix and suffix stay empty in the first three
     * cases.
     */
    public void updateRenewalPrice() {
        DiscountConfig repository = DiscountConfig.getInstance();
        int selectedLevel = this.optionManager.getSelectedLevel();
        String price = DEFAULT_RENEWAL_PRICE;
        String prefix = "";
        String suffix = "";
        if (repository != null && selectedLevel >= 2 && selectedLevel <= 4) {
            VipDiscountOptionModel option = repository.getOptionByLevel(selectedLevel);
            if (option != null) {
                if (!TextUtils.isEmpty(option.getRenewalPrice())) {
                    price = option.getRenewalPrice();
                }
                prefix = option.getRenewalPricePrefix();
                suffix = option.getRenewalPriceSuffix();
            }
        }
        // The price is always shown with a yuan sign in front.
        this.tvRenewalPrice.setText("¥" + price);
        if (!TextUtils.isEmpty(prefix)) {
            this.tvRenewalPricePrefix.setText(prefix);
            this.tvRenewalPricePrefix.setVisibility(View.VISIBLE);
        } else {
            this.tvRenewalPricePrefix.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(suffix)) {
            this.tvRenewalPriceSuffix.setText(suffix);
            this.tvRenewalPriceSuffix.setVisibility(View.VISIBLE);
        } else {
            this.tvRenewalPriceSuffix.setVisibility(View.GONE);
        }
        // The whole row is hidden when nothing is selected (-1), or when both prefix and suffix
        // are empty, even if a price is set.
        boolean hide = selectedLevel == -1 || (TextUtils.isEmpty(prefix) && TextUtils.isEmpty(suffix));
        this.llRenewalPriceContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
