/*
 * Drives a countdown-style display of minutes, seconds and two millisecond digits, where each
 * digit lives as a TextView inside its own FrameLayout. Callers construct it, bind the views with
 * setupViews, seed the digits with setTimeWithoutAnimation, then call updateTimeWithAnimation on
 * each tick and release when done. Every update splits each value into tens and ones and compares
 * them with a per-unit digit cache. Only changed minute or second digits animate: the old text
 * slides out while a pooled overlay TextView slides in with the new digit. Millisecond digits are
 * set directly.
 */
package com.garlario.flashai.view.anim;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlario.flashai.R;

import java.util.LinkedList;
import java.util.Queue;

public class VipCenterDigitAnimator {

    private static final String TAG = "VipCenterDigitAnimator";

    // 动画资源ID
    private static final int ANIM_REGULAR_IN = R.anim.vipcenter_digit_slide_up_in;
    /**
     * Resource IDs are compared by value in getAnimation to choose a shorter duration for the
     * millisecond pair.
     */
    private static final int ANIM_REGULAR_OUT = R.anim.vipcenter_digit_slide_up_out;
    private static final int ANIM_MILLISECOND_IN = R.anim.vipcenter_millisecond_slide_up_in;
    private static final int ANIM_MILLISECOND_OUT = R.anim.vipcenter_millisecond_slide_up_out;

    // 数字位置枚举
    public enum DigitPosition {
        TENS, ONES
    }

    // 数字类型枚举
    public enum DigitType {
        MINUTE, SECOND, MILLISECOND
    }

    // 控件管理数组
    private final FrameLayout[] minuteContainers = new FrameLayout[2];
    /**
     * In each container and TextView array, index 0 holds the tens digit and index 1 the ones
     * digit.
     */
    private final FrameLayout[] secondContainers = new FrameLayout[2];
    private final FrameLayout[] millisecondContainers = new FrameLayout[2];
    private final TextView[] minuteTextViews = new TextView[2];
    private final TextView[] secondTextViews = new TextView[2];
    private final TextView[] millisecondTextViews = new TextView[2];

    // 当前数字缓存
    private final int[] currentMinuteDigits = new int[2];
    /**
     * These caches hold the digits last shown and decide which positions need an update, so they
     * must stay in step with the visible text.
     */
    private final int[] currentSecondDigits = new int[2];
    private final int[] currentMillisecondDigits = new int[2];

    // TextView对象池
    private final Queue<TextView> textViewPool = new LinkedList<>();
    /**
     * The context inflates animations and builds new overlay TextViews.
     */
    private final Context context;

    /**
     * 构造函数
     */
    public VipCenterDigitAnimator(@NonNull Context context) {
        this.context = context;

        // 初始化当前数字缓存
        for (int i = 0; i < 2; i++) {
            currentMinuteDigits[i] = 0;
            currentSecondDigits[i] = 0;
            currentMillisecondDigits[i] = 0;
        }
    }

    /**
     * 初始化View引用
     */
    public void setupViews(View rootView) {
        // Any ID missing from rootView leaves a null entry; later updates skip that digit's view
        // but still update its minute or second cache.
        minuteContainers[0] = rootView.findViewById(R.id.fl_minute_tens_container);
        minuteContainers[1] = rootView.findViewById(R.id.fl_minute_ones_container);
        minuteTextViews[0] = rootView.findViewById(R.id.tv_minute_tens);
        minuteTextViews[1] = rootView.findViewById(R.id.tv_minute_ones);

        secondContainers[0] = rootView.findViewById(R.id.fl_second_tens_container);
        secondContainers[1] = rootView.findViewById(R.id.fl_second_ones_container);
        secondTextViews[0] = rootView.findViewById(R.id.tv_second_tens);
        secondTextViews[1] = rootView.findViewById(R.id.tv_second_ones);

        millisecondContainers[0] = rootView.findViewById(R.id.fl_millisecond_tens_container);
        millisecondContainers[1] = rootView.findViewById(R.id.fl_millisecond_ones_container);
        millisecondTextViews[0] = rootView.findViewById(R.id.tv_millisecond_tens);
        millisecondTextViews[1] = rootView.findViewById(R.id.tv_millisecond_ones);
    }

    /**
     * 设置初始时间（无动画）
     */
    public void setTimeWithoutAnimation(int minutes, int seconds, int milliseconds) {
        // Each value is split into two decimal digits, for example 7 minutes gives 0 and 7. A
        // value above 99 gives a tens value above 9, which is shown as multi-character text.
        int m10 = minutes / 10;
        int m1 = minutes % 10;
        currentMinuteDigits[0] = m10;
        currentMinuteDigits[1] = m1;
        if (minuteTextViews[0] != null) minuteTextViews[0].setText(String.valueOf(m10));
        if (minuteTextViews[1] != null) minuteTextViews[1].setText(String.valueOf(m1));

        int s10 = seconds / 10;
        int s1 = seconds % 10;
        currentSecondDigits[0] = s10;
        currentSecondDigits[1] = s1;
        if (secondTextViews[0] != null) secondTextViews[0].setText(String.valueOf(s10));
        if (secondTextViews[1] != null) secondTextViews[1].setText(String.valueOf(s1));

        int ms10 = milliseconds / 10;
        int ms1 = milliseconds % 10;
        currentMillisecondDigits[0] = ms10;
        currentMillisecondDigits[1] = ms1;
        if (millisecondTextViews[0] != null) millisecondTextViews[0].setText(String.valueOf(ms10));
        if (millisecondTextViews[1] != null) millisecondTextViews[1].setText(String.valueOf(ms1));
    }

    /**
     * 更新时间（带动画）
     */
    public void updateTimeWithAnimation(int minutes, int seconds, int milliseconds) {
        // The millisecond argument is treated as a two-digit value, for example 47 gives tens 4
        // and ones 7.
        int msTens = milliseconds / 10;
        int msOnes = milliseconds % 10;

        updateVisibleMilliseconds(minutes, seconds, msTens, msOnes);
    }

    /**
     * 仅更新可见的毫秒数字（十位和个位）
     */
    public void updateVisibleMilliseconds(int minutes, int seconds, int msTens, int msOnes) {
        int m10 = minutes / 10;
        int m1 = minutes % 10;

        // Each position animates only when its digit differs from the cache, so moving from 09 to
        // 10 animates both digits but 10 to 11 animates only the ones digit. The cache is updated
        // even when the view is null.
        if (currentMinuteDigits[0] != m10) {
            animateDigitChange(minuteTextViews[0], minuteContainers[0],
                    currentMinuteDigits[0], m10, DigitType.MINUTE);
            currentMinuteDigits[0] = m10;
        }
        if (currentMinuteDigits[1] != m1) {
            animateDigitChange(minuteTextViews[1], minuteContainers[1],
                    currentMinuteDigits[1], m1, DigitType.MINUTE);
            currentMinuteDigits[1] = m1;
        }


        int s10 = seconds / 10;
        int s1 = seconds % 10;

        if (currentSecondDigits[0] != s10) {
            animateDigitChange(secondTextViews[0], secondContainers[0],
                    currentSecondDigits[0], s10, DigitType.SECOND);
            currentSecondDigits[0] = s10;
        }
        if (currentSecondDigits[1] != s1) {
            animateDigitChange(secondTextViews[1], secondContainers[1],
                    currentSecondDigits[1], s1, DigitType.SECOND);
            currentSecondDigits[1] = s1;
        }


        // Millisecond digits change too often to animate, so their text is replaced directly, and
        // their cache advances only when the view exists.
        if (currentMillisecondDigits[0] != msTens && millisecondTextViews[0] != null) {
            millisecondTextViews[0].setText(String.valueOf(msTens));
            currentMillisecondDigits[0] = msTens;
        }
        if (currentMillisecondDigits[1] != msOnes && millisecondTextViews[1] != null) {
            millisecondTextViews[1].setText(String.valueOf(msOnes));
            currentMillisecondDigits[1] = msOnes;
        }
    }

    /**
     * 执行数字变化动画
     */
    private void animateDigitChange(TextView view, FrameLayout container,
                                    int oldDigit, int newDigit, DigitType digitType) {
        // Calls made before setupViews or after release return here without drawing.
        if (view == null || container == null) return;

        // Stopping any running animation first lets a new change begin at once, even while the
        // previous transition is still playing.
        container.clearAnimation();
        view.clearAnimation();

        // Any child other than the base TextView is a leftover overlay from an earlier change, for
        // example when its end listener returned early. Recycling or removing it shifts later
        // children down one index, so i is stepped back to check the same slot again.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != view) {
                child.clearAnimation();
                if (child instanceof TextView) {
                    recycleTextView((TextView) child);
                    if (child.getParent() != container) {
                        i--;
                    }
                } else {
                    container.removeView(child);
                    i--;
                }
            }
        }

        int inAnimResId, outAnimResId;
        if (digitType == DigitType.MILLISECOND) {
            inAnimResId = ANIM_MILLISECOND_IN;
            outAnimResId = ANIM_MILLISECOND_OUT;
        } else {
            inAnimResId = ANIM_REGULAR_IN;
            outAnimResId = ANIM_REGULAR_OUT;
        }

        // Each call inflates fresh Animation objects, so the listener set below belongs to this
        // transition only.
        Animation outAnim = getAnimation(outAnimResId);
        Animation inAnim = getAnimation(inAnimResId);
        outAnim.reset();
        inAnim.reset();

        // 设置硬件加速
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 创建新的TextView
        final TextView newTextView = obtainTextView(view);
        newTextView.setText(String.valueOf(newDigit));
        // The overlay copies the base view's gravity when the base sits in FrameLayout params,
        // otherwise it is centered, so the new digit lines up with the old one.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        (view.getLayoutParams() instanceof FrameLayout.LayoutParams) ?
                                ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity :
                                Gravity.CENTER
                );
        newTextView.setLayoutParams(params);

        // The overlay stays invisible from the moment it is added until its slide-in starts.
        newTextView.setAlpha(0f);
        newTextView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.addView(newTextView);

        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // If the container has been detached or its window hidden, the swap is skipped
                    // and the overlay is left in place. The next change for this digit clears it.
                    if (container == null || container.getParent() == null ||
                            container.getWindowVisibility() == View.GONE) return;

                    // The base view takes over the new digit before the overlay goes, so the digit
                    // stays on screen after the swap.
                    view.setText(String.valueOf(newDigit));
                    view.setAlpha(1f);
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    container.setLayerType(View.LAYER_TYPE_NONE, null);

                    // The overlay is recycled on the next message-loop pass rather than inside the
                    // animation callback.
                    container.post(() -> {
                        try {
                            recycleTextView(newTextView);
                        } catch (Exception e) {
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Both animations start together, so the old digit slides out while the new one slides in
        // over the same duration.
        view.startAnimation(outAnim);
        newTextView.setAlpha(1f);
        newTextView.startAnimation(inAnim);
    }

    /**
     * 获取动画
     */
    private Animation getAnimation(int animResId) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        // Linear interpolation and fixed durations replace the values defined in the XML: 50 ms
        // for millisecond digits and 150 ms for all others.
        animation.setInterpolator(new LinearInterpolator());

        // 优化动画时长
        if (animResId == ANIM_MILLISECOND_IN || animResId == ANIM_MILLISECOND_OUT) {
            animation.setDuration(50); // 毫秒数字使用更短的动画时长
        } else {
            animation.setDuration(150); // 常规数字使用标准动画时长
        }

        return animation;
    }

    /**
     * 从池中获取TextView
     */
    private TextView obtainTextView(TextView template) {
        // A reused view is reset to visible, opaque and untranslated so that state from its last
        // use does not leak into the new digit.
        TextView textView = textViewPool.poll();
        if (textView == null) {
            textView = new TextView(context);
        } else {
            textView.clearAnimation();
            textView.setAlpha(1f);
            textView.setVisibility(View.VISIBLE);
            textView.setTranslationY(0f);
        }

        // Styling is copied from the base digit so the overlay looks the same. The text size is
        // fixed at 19 in the default scaled unit, and animateDigitChange later replaces these
        // layout params.
        textView.setLayoutParams(template.getLayoutParams());
        textView.setTextSize(19);
        textView.setTextColor(template.getCurrentTextColor());
        textView.setTypeface(template.getTypeface(), template.getTypeface().getStyle());
        textView.setGravity(template.getGravity());
        textView.setLineSpacing(template.getLineSpacingExtra(), template.getLineSpacingMultiplier());

        // getFontFeatureSettings is read only on API 28 and higher here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setFontFeatureSettings(template.getFontFeatureSettings());
        }

        return textView;
    }

    /**
     * 回收TextView
     */
    private void recycleTextView(TextView textView) {
        if (textView == null) return;

        try {
            textView.clearAnimation();

            // The pool holds at most 10 views. Past that, a view is only detached and not kept,
            // but in both cases it leaves its parent, which the child loop in animateDigitChange
            // relies on.
            if (textViewPool.size() < 10) { // 限制池大小
                if (textView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) textView.getParent()).removeView(textView);
                }

                // Clearing text, tag, alpha, translation and layer type returns a pooled view to a
                // neutral state before it is reused.
                textView.setText("");
                textView.setTag(null);
                textView.setAlpha(1f);
                textView.setVisibility(View.VISIBLE);
                textView.setTranslationY(0f);
                textView.setLayerType(View.LAYER_TYPE_NONE, null);
                textViewPool.offer(textView);

            } else {
                if (textView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) textView.getParent()).removeView(textView);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取当前显示的时间（分:秒:毫秒，毫秒为两位数）
     */
    public int[] getCurrentTime() {
        // The cached digits are rebuilt into numbers, for example tens 1 and ones 2 give 12, so
        // the result reflects what was last applied rather than what is mid-animation.
        return new int[]{
                currentMinuteDigits[0] * 10 + currentMinuteDigits[1],
                currentSecondDigits[0] * 10 + currentSecondDigits[1],
                currentMillisecondDigits[0] * 10 + currentMillisecondDigits[1]
        };
    }

    /**
     * 释放资源
     */
    public void release() {
        // Draining the pool stops pooled views' animations and drops the references.
        while (!textViewPool.isEmpty()) {
            View textView = textViewPool.poll();
            if (textView != null) {
                textView.clearAnimation();
            }
        }
        // Nulling the view references makes later updates change only the caches, without touching
        // any view.
        for (int i = 0; i < 2; i++) {
            minuteTextViews[i] = null;
            secondTextViews[i] = null;
            millisecondTextViews[i] = null;
            minuteContainers[i] = null;
            secondContainers[i] = null;
            millisecondContainers[i] = null;
        }
    }
}
