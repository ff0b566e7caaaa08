/*
 * Shows a strip of scrolling danmaku items, each an avatar and text inside a rounded
 * gradient-bordered pill, that slide from the right edge until fully past the left edge.
 * loadDataFromRaw fills the item list from the "danmaku" array of the app's VIP data. startDanmaku
 * then schedules showNextDanmaku on a main-thread handler, which inflates one item, places it
 * behind the others, animates it and reposts itself every 800 ms. activeDanmakuViews and
 * activeAnimators track what is on screen so stop, pause and resume can act on it, and each
 * animation's end removes its item from both. Items are shown in list order, wrapping to the
 * start.
 */
package com.garlario.flashai.view.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.garlario.flash.obfuscated.GradientBorderDrawable;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.vip.VipCenterDanmakuModel;
import com.garlario.flashai.utils.GradientBorderUtils;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class VipCenterDanmakuView extends FrameLayout {

    private static final String TAG = "VipCenterDanmakuView";
    /**
     * Items cycled in order by currentIndex; replaced only when loadDataFromRaw parses a non-empty
     * list.
     */
    private final List<VipCenterDanmakuModel> danmakuList = new ArrayList<>();

    private static final int DANMAKU_HEIGHT_DP = 32;
    private static final int DANMAKU_CORNER_RADIUS_DP = 24;
    private static final int ANIMATION_DURATION = 6000;
    private static final int DANMAKU_INTERVAL = 800;
    /**
     * Gap range between consecutive items; converted to whole pixels before a random gap is drawn,
     * so at density 2 the gap is 32 to 128 px.
     */
    private static final int MIN_SPACING_DP = 16;
    private static final int MAX_SPACING_DP = 64;
    private static final int INIT_DELAY = 200;

    private int currentIndex = 0;
    /**
     * Gates showNextDanmaku; stop and pause clear it so an in-flight tick posts nothing further.
     */
    private boolean isRunning = false;
    private final Random random = new Random();

    /**
     * Bound to the main looper, so ticks and all list changes run on the UI thread;
     * removeCallbacksAndMessages(null) drops every pending tick.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in step with activeAnimators: a view and its animator are added together and removed
     * together in onAnimationEnd.
     */
    private final List<View> activeDanmakuViews = new ArrayList<>();
    private final List<ObjectAnimator> activeAnimators = new ArrayList<>();

    public VipCenterDanmakuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VipCenterDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipCenterDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the container width when nothing is on screen; otherwise the larger of the width and
     * the rightmost item's right edge, plus a random gap. Example: width 1000 px, an item at
     * translationX 900 and 300 px wide ends at 1200, so with a 40 px gap the new item starts at
     * 1240.
     */
    private float calculateStartPosition(float containerWidth, int viewWidth) {
        int minSpacingPx = (int) dpToPx(MIN_SPACING_DP);
        int maxSpacingPx = (int) dpToPx(MAX_SPACING_DP);
        // The bound is max minus min plus one, so both ends of the range can be drawn.
        int spacing = random.nextInt(maxSpacingPx - minSpacingPx + 1) + minSpacingPx;

        // Start right of the container, behind the rightmost active item plus a random gap
        float maxRight = containerWidth;
        if (!activeDanmakuViews.isEmpty()) {
            float rightmost = containerWidth;
            for (View view : activeDanmakuViews) {
                float right = view.getTranslationX() + view.getMeasuredWidth();
                rightmost = Math.max(rightmost, right);
            }
            // Because rightmost starts at the container width, any active item forces the gap: if
            // every item ends at 500 in a 1000 px container, the start is 1000 plus the gap.
            maxRight = Math.max(maxRight, rightmost + spacing);
        }

        return maxRight;
    }

    private View createDanmakuView(VipCenterDanmakuModel model) {
        // Inflated with this view as parent but not attached, so it gets FrameLayout params while
        // showNextDanmaku does the adding.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.vipcenter_item_danmaku, this, false);

        LinearLayout container = view.findViewById(R.id.vipcenter_danmaku_item_container);
        ImageView avatar = view.findViewById(R.id.vipcenter_danmaku_avatar);
        TextView text = view.findViewById(R.id.vipcenter_danmaku_text);

        text.setText(model.getDisplayText());
        loadAvatar(avatar, model.getAvatarUrl());
        setViewHeight(container, DANMAKU_HEIGHT_DP);
        applyGradientBorder(container);

        view.setY(0);

        return view;
    }

    /**
     * Tries the utility-built style with the same two colors; if it throws or returns null, uses a
     * plain rounded GradientDrawable with a 1 dp stroke and transparent fill.
     */
    private void applyFallbackBorder(View view) {
        try {
            GradientBorderDrawable border = GradientBorderUtils.createCustomColorStyle(
                    getContext(),
                    "#8866F9",
                    "#BDF951",
                    1f,
                    DANMAKU_CORNER_RADIUS_DP,
                    Color.TRANSPARENT
            );
            if (border != null) {
                view.setBackground(border);
                return;
            }
        } catch (Exception e) {
        }

        GradientDrawable fallback = new GradientDrawable();
        fallback.setCornerRadius(dpToPx(DANMAKU_CORNER_RADIUS_DP));
        fallback.setColor(Color.TRANSPARENT);
        fallback.setStroke((int) dpToPx(1), Color.parseColor("#40FFFFFF"));
        view.setBackground(fallback);
    }

    /**
     * Builds a 1 dp gradient stroke with transparent fill and eight equal corner radius values;
     * any exception switches to applyFallbackBorder.
     */
    private void applyGradientBorder(View view) {
        try {
            int[] gradientColors = {
                    Color.parseColor("#8866F9"),
                    Color.parseColor("#BDF951")
            };

            int[] fillColors = {Color.TRANSPARENT, Color.TRANSPARENT};
            float strokeWidth = dpToPx(1);
            float radius = dpToPx(DANMAKU_CORNER_RADIUS_DP);
            float[] cornerRadii = {
                    radius, radius, radius, radius,
                    radius, radius, radius, radius
            };

            GradientBorderDrawable drawable = new GradientBorderDrawable(
                    gradientColors,
                    fillColors,
                    strokeWidth,
                    cornerRadii,
                    1,
                    1
            );

            view.setBackground(drawable);
        } catch (Exception e) {
            applyFallbackBorder(view);
        }
    }

    /**
     * Multiplies by display density; callers that need pixels truncate with an int cast.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void initView() {
        setVisibility(VISIBLE);
        // Lets children translated past this view's bounds still draw.
        setClipChildren(false);
        setClipToPadding(false);
        // Full width and one item's height; a parent that adds this view may replace these params.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().density * DANMAKU_HEIGHT_DP)
        ));
    }

    private void loadAvatar(ImageView imageView, String url) {
        // A null or empty URL loads the default avatar directly; otherwise Glide loads the URL
        // circle-cropped, showing the default avatar while loading and on error.
        boolean hasUrl = url != null && !url.isEmpty();

        Glide.with(getContext())
                .load(hasUrl ? url : R.drawable.ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(imageView);
    }

    /**
     * Needs the view to already have layout params, as inflating with a parent gives.
     */
    private void setViewHeight(View view, int heightDp) {
        int heightPx = (int) dpToPx(heightDp);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = heightPx;
        view.setLayoutParams(params);
    }

    /**
     * Static entry for one emission step; it still returns at once unless the view is running and
     * has items.
     */
    public static void runShowNext(VipCenterDanmakuView view) {
        view.showNextDanmaku();
    }

    private void showNextDanmaku() {
        if (!isRunning || danmakuList.isEmpty()) {
            return;
        }

        VipCenterDanmakuModel currentDanmaku = danmakuList.get(currentIndex);
        // Waits for the next tick while the rightmost item has not yet cleared the right edge.
        for (View view : activeDanmakuViews) {
            // Any single item still crossing the right edge delays emission; currentIndex is not
            // advanced, so the same item is tried on the next tick.
            if (view.getTranslationX() + view.getMeasuredWidth() > getWidth()) {
                handler.postDelayed(this::showNextDanmaku, DANMAKU_INTERVAL);
                return;
            }
        }
        View danmakuView = createDanmakuView(currentDanmaku);

        setViewHeight(danmakuView, DANMAKU_HEIGHT_DP);
        // Measured unconstrained before layout because the end position and animation length
        // depend on its natural width.
        danmakuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewWidth = danmakuView.getMeasuredWidth();

        float containerWidth = getWidth();
        float startX = calculateStartPosition(containerWidth, viewWidth);

        addView(danmakuView);
        activeDanmakuViews.add(danmakuView);

        danmakuView.setTranslationX(startX);

        // Ends 100 px past its own width so it is fully off the left edge: a 300 px item ends at
        // -400.
        float finalX = -viewWidth - 100;
        startDanmakuAnimation(danmakuView, startX, finalX, containerWidth);

        updateCurrentIndex();

        if (isRunning) {
            handler.postDelayed(this::showNextDanmaku, DANMAKU_INTERVAL);
        }
    }

    /**
     * Speed is a sixth of the container width per second, so crossing one width takes 6 s.
     * Example: width 1000, start 1000, item 300 wide, end -400: distance 1400, speed about 166.7
     * px/s, duration 8.4 s, so 8400 ms.
     */
    private void startDanmakuAnimation(View danmakuView, float startX, float endX, float containerWidth) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(danmakuView, "translationX", startX, endX);
        float distance = startX - endX;
        float speed = containerWidth / 6;
        float duration = distance / speed;
        long animationDuration = (long) (1000 * duration);

        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());

        activeAnimators.add(animator);

        // cancel also ends an ObjectAnimator and fires onAnimationEnd, so stopping removes items
        // through this listener too.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(danmakuView);
                activeDanmakuViews.remove(danmakuView);
                activeAnimators.remove(animator);
            }
        });

        animator.start();
    }

    private void updateCurrentIndex() {
        // Wraps to zero after the last item; callers only reach here with a non-empty list.
        currentIndex = (currentIndex + 1) % danmakuList.size();
    }

    /**
     * Any exception, or a null or empty parse, leaves the current list as it was.
     */
    public void loadDataFromRaw() {
        try {
            String jsonString = AppDataManager.getInstance().getVipData().getJSONArray("danmaku").toString();
            List<VipCenterDanmakuModel> tempList = JsonParseUtil.parseArray(jsonString, new TypeToken<List<VipCenterDanmakuModel>>() {
            });

            if (tempList == null || tempList.isEmpty()) {
                return;
            }

            danmakuList.clear();
            danmakuList.addAll(tempList);
        } catch (Exception e) {
        }
    }

    public void startDanmaku() {
        if (danmakuList.isEmpty()) {
            return;
        }

        // Clears any previous run so two emission loops never share the handler.
        stopDanmaku();

        isRunning = true;
        // Setting -1 then advancing makes the first shown item index 0, after a 200 ms delay.
        currentIndex = -1;
        updateCurrentIndex();

        handler.postDelayed(this::showNextDanmaku, INIT_DELAY);
    }

    public void stopDanmaku() {
        isRunning = false;
        handler.removeCallbacksAndMessages(null);

        // Iterates a copy because each cancel fires onAnimationEnd, which removes from
        // activeAnimators during the loop.
        List<ObjectAnimator> toCancel = new ArrayList<>(activeAnimators);
        for (ObjectAnimator anim : toCancel) {
            if (anim != null) {
                anim.cancel();
            }
        }
        activeAnimators.clear();

        List<View> toRemove = new ArrayList<>(activeDanmakuViews);
        for (View view : toRemove) {
            removeView(view);
        }
        activeDanmakuViews.clear();
    }

    /**
     * Freezes on-screen items in place and stops new ones; views and animators stay tracked for
     * resume.
     */
    public void pauseDanmaku() {
        isRunning = false;
        handler.removeCallbacksAndMessages(null);

        // No copy is needed here, as pausing does not fire onAnimationEnd.
        for (ObjectAnimator anim : activeAnimators) {
            if (anim != null && anim.isRunning()) {
                anim.pause();
            }
        }
    }

    /**
     * Restarts paused animators and the emission loop; any pending tick is dropped first so only
     * one loop runs.
     */
    public void resumeDanmaku() {
        isRunning = true;
        handler.removeCallbacksAndMessages(null);

        boolean hasPausedAnimator = false;
        for (ObjectAnimator anim : activeAnimators) {
            if (anim != null && anim.isPaused()) {
                anim.resume();
                hasPausedAnimator = true;
            }
        }

        // A new item is shown at once only when nothing was paused and nothing is on screen;
        // otherwise the emission loop continues after one interval.
        if (!hasPausedAnimator && activeDanmakuViews.isEmpty()) {
            showNextDanmaku();
        } else {
            handler.postDelayed(this::showNextDanmaku, DANMAKU_INTERVAL);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopDanmaku();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Start positions and speeds come from the old width, so a running strip with items in
        // flight restarts from item 0 at the new size.
        if (isRunning && w > 0 && activeAnimators.size() > 0) {
            stopDanmaku();
            startDanmaku();
        }
    }
}
