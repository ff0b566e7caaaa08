/*
 * Shows one storyboard card whose look is chosen by an item's integer status. updateCardState
 * stores the item as the view tag, sets the title and time, resets the shared layout through
 * setStatus, and then runs one per-status routine. The error and sensitive routines read the item
 * back from the tag, so the tag must be set first. Completed, error and sensitive states load
 * images with Glide from an http URL, or from a drawable named by the string. The blur overlay is
 * hidden on pause and on detach, and brought back on resume only for statuses 0 and 4.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flash.obfuscated.GradientBorderDrawable;
import com.garlario.flashai.R;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.utils.GradientBorderUtils;

/**
 * Storyboard卡片自定义View
 * 根据StoryboardCardItem的status更新UI
 */
public class StoryboardCardView extends FrameLayout {

    // UI组件引用
    private FrameLayout topContentContainer;      // 顶部内容容器
    private LinearLayout statusContainer;         // 状态提示容器（文字+图标）
    private ImageView statusIcon;                 // 状态图标（生成中、警告、异常图标等）
    private TextView statusText;                  // 状态文字（"生成中..."、"生成中异常"等）
    private TextView statusSubText;               // 状态子文字（剩余时间、"创作值已原路返回"等）
    private ConstraintLayout continueButton;      // CONTINUE按钮（继续状态显示，带渐变描边背景）
    private ImageView resultImage;                // 结果图片/视频首帧
    private RealtimeBlurView blurOverlay;         // 高斯模糊层（异常状态下覆盖在图片上）
    private TextView titleText;                   // 标题文本
    private TextView timeText;                    // 时间文本
    private FrameLayout timeContainer;           // 时间容器（用于包裹时间文本）

    /**
     * Null until it is set; dispatchContinueClick ignores any click made before then.
     */
    private OnClickListener continueButtonClickListener; // 继续按钮点击监听器

    /**
     * Written only by setStatus, so it holds the last status passed to updateCardState;
     * onFragmentResume reads it.
     */
    private int currentStatus = -1; // 当前状态记录，-1表示未初始化

    /**
     * dp转px工具方法
     * @param dp dp值
     * @return px值
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 24dp at density 2.75 is 66.0, giving 66, and 1dp at density
        // 1.5 is 1.5, giving 2.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public StoryboardCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StoryboardCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoryboardCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图，加载布局文件并初始化组件
     * @param context 上下文
     */
    private void init(Context context) {
        // With attachToRoot set to true the inflated children are placed inside this FrameLayout,
        // which is why initViews can find them with findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.view_storyboard_card, this, true);
        initViews();
    }

    /**
     * 初始化所有UI组件引用
     */
    private void initViews() {
        topContentContainer = findViewById(R.id.storyboard_top_content_container);
        statusContainer = findViewById(R.id.storyboard_status_container);
        statusIcon = findViewById(R.id.storyboard_status_icon);
        statusText = findViewById(R.id.storyboard_status_text);
        statusSubText = findViewById(R.id.storyboard_status_sub_text);
        continueButton = findViewById(R.id.storyboard_continue_button);
        resultImage = findViewById(R.id.storyboard_result_image);
        blurOverlay = findViewById(R.id.storyboard_blur_overlay);
        titleText = findViewById(R.id.storyboard_title_text);
        timeText = findViewById(R.id.storyboard_time_text);
        timeContainer = findViewById(R.id.storyboard_time_container);

        // The listener field is read on each click, so a listener set later still takes effect.
        continueButton.setOnClickListener(v -> dispatchContinueClick(this, v));

        // 初始化时设置CONTINUE按钮的渐变边框背景
        setupContinueButtonBackground();
    }

    /**
     * Passes the button view, not the card, to the listener.
     */
    public static void dispatchContinueClick(StoryboardCardView view, View v) {
        if (view.continueButtonClickListener != null) {
            view.continueButtonClickListener.onClick(v);
        }
    }

    /**
     * 设置CONTINUE按钮的渐变边框背景
     * 使用GradientBorderDrawable或GradientDrawable作为fallback方案
     * 透明度为24%，圆角为24dp
     */
    private void setupContinueButtonBackground() {
        // 首先尝试使用GradientBorderDrawable方案
        try {
            // Returns on the first non-null drawable. A null result or an exception falls through
            // to the second attempt, and if that also fails the button keeps the background it had
            // from the layout.
            GradientBorderDrawable borderDrawable = GradientBorderUtils.createNewPurpleGreenStyle(
                    getContext(),
                    1.0f,  // 边框宽度1dp
                    24.0f, // 圆角半径24dp
                    61     // 透明度61/255≈24%
            );

            if (borderDrawable != null) {
                continueButton.setBackground(borderDrawable);
                // GradientBorderDrawable方案应用成功
                return;
            }
        } catch (Exception e) {
            // GradientBorderDrawable方案失败，继续到fallback方案
            e.getMessage();
        }

        // GradientBorderDrawable方案失败，使用GradientDrawable作为fallback
        try {
            // The start color is passed as is, while the middle and end colors go through
            // applyAlpha with the same 61 used above.
            GradientDrawable fallbackDrawable = GradientBorderUtils.createNewFallbackGradientBorder(
                    getContext(),
                    "#8766FA",           // 起始颜色
                    GradientBorderUtils.applyAlpha("#8766F7", 61),  // 中间颜色
                    GradientBorderUtils.applyAlpha("#B8E34A", 61),  // 结束颜色
                    1.0f,                // 边框宽度1dp
                    24.0f,               // 圆角半径24dp
                    GradientDrawable.Orientation.TL_BR  // 左上到右下的渐变方向
            );

            if (fallbackDrawable != null) {
                continueButton.setBackground(fallbackDrawable);
                // GradientDrawable fallback方案应用成功
            }
        } catch (Exception e) {
            // GradientDrawable fallback方案也失败
            e.getMessage();
        }
    }

    /**
     * 设置状态：
     * 0: 生成异常, 1: 生成中, 2: 继续, 3: 已完成, 4: 生成异常, 5: 内容敏感
     * @param status 状态码
     */
    private void setStatus(int status) {
        // Sets the base layout shared by every status: status panel, icon and both texts visible;
        // image, blur and continue button hidden. Each per-status routine then overrides only what
        // it needs, so every rebinding starts from this state.
        this.currentStatus = status;
        statusContainer.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.GONE);
        blurOverlay.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusSubText.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
    }

    /**
     * 设置创建时间
     * @param createTime 创建时间文本
     */
    private void setCreateTime(String createTime) {
        // A null time leaves the previous text, so a reused card keeps its old time when the new
        // item has none.
        if (timeText != null && createTime != null) {
            timeText.setText(createTime);
        }
    }

    /**
     * 设置标题文本
     * @param title 标题
     */
    private void setTitle(String title) {
        // Follows the same null rule as the time: a null title keeps the previous one.
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
    }

    /**
     * 更新已完成状态的UI
     * @param imageUrl 图片URL或资源名
     */
    private void updateCompletedState(String imageUrl) {
        // Hides the status panel that setStatus showed and reveals the image instead.
        statusContainer.setVisibility(GONE);
        resultImage.setVisibility(VISIBLE);
        blurOverlay.setVisibility(GONE);

        // A string starting with http is loaded by Glide, which shows the placeholder while
        // loading and on error. Any other string is looked up as a drawable name in this package,
        // and an id of 0 means no such drawable, so the placeholder is shown. A null or empty
        // string, or any thrown exception, also ends on the placeholder.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            if (imageUrl.startsWith("http")) {
                try {
                    Glide.with(getContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.storyboard_placeholder_image)
                            .error(R.drawable.storyboard_placeholder_image)
                            .centerCrop()
                            .into(resultImage);
                } catch (Exception e) {
                    resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
                }
            } else {
                try {
                    int resId = getContext().getResources().getIdentifier(
                            imageUrl, "drawable", getContext().getPackageName());
                    if (resId != 0) {
                        Glide.with(getContext())
                                .load(resId)
                                .centerCrop()
                                .into(resultImage);
                    } else {
                        resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
                    }
                } catch (Exception e) {
                    resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
                }
            }
        } else {
            resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
        }
    }

    /**
     * 更新生成中状态的UI
     * @param remainingTimeText 剩余时间文本
     */
    private void updateGeneratingState(String remainingTimeText) {
        // The sub text gets remainingTimeText as given; a null value leaves the TextView empty.
        statusIcon.setImageResource(R.mipmap.ic_story_generation);
        statusText.setText("生成中...");
        statusText.setTextColor(Color.WHITE);
        statusSubText.setText(remainingTimeText);
        statusSubText.setTextColor(Color.WHITE);
    }

    /**
     * 更新继续状态的UI
     */
    private void updateContinueState() {
        // Hides both texts and shows the continue button; the icon stays visible from setStatus.
        statusIcon.setImageResource(R.mipmap.ic_story_continue);
        statusText.setVisibility(GONE);
        statusText.setTextColor(Color.WHITE);
        statusSubText.setVisibility(GONE);
        continueButton.setVisibility(VISIBLE);
    }

    /**
     * 更新生成异常状态的UI
     */
    private void updateGeneratingErrorState() {
        // Reads the item from the tag set by updateCardState. If the item has a background image
        // (hasErrorBackground and a non-null URL), that image is shown blurred under a white
        // warning. Otherwise the plain panel gets the exception icon, a title in a fixed accent
        // color and no text shadow.
        StoryboardCardItem item = (StoryboardCardItem) getTag();
        if (item != null && item.hasErrorBackground() && item.getImageUrl() != null) {
            statusContainer.setVisibility(VISIBLE);
            resultImage.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            statusSubText.setVisibility(VISIBLE);
            blurOverlay.setVisibility(VISIBLE);

            // Raises the image, then the blur, then the status panel, so the panel sits above the
            // blur and the blur above the image. Another order would cover the text or leave the
            // image unblurred.
            resultImage.bringToFront();
            blurOverlay.bringToFront();
            statusContainer.bringToFront();

            try {
                item.getImageUrl();
                if (item.getImageUrl().startsWith("http")) {
                    // For videos a fixed query suffix is appended to the URL, and the result is
                    // loaded without centerCrop.
                    if (item.isVideo()) {
                        Glide.with(getContext())
                                .load(item.getImageUrl() + "?vframe/jpeg/offset/1/w/175/h/233")
                                .placeholder(R.drawable.storyboard_placeholder_image)
                                .error(R.drawable.storyboard_placeholder_image)
                                .into(resultImage);
                    } else {
                        Glide.with(getContext())
                                .load(item.getImageUrl())
                                .placeholder(R.drawable.storyboard_placeholder_image)
                                .error(R.drawable.storyboard_placeholder_image)
                                .centerCrop()
                                .into(resultImage);
                    }
                } else {
                    // Strings that do not start with http are resolved as drawable names and set
                    // directly, without Glide.
                    int resId = getContext().getResources().getIdentifier(
                            item.getImageUrl(), "drawable", getContext().getPackageName());
                    if (resId != 0) {
                        resultImage.setImageResource(resId);
                    } else {
                        resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
            }

            statusIcon.setImageResource(R.drawable.ic_warning);
            ViewGroup.LayoutParams iconLayoutParams = statusIcon.getLayoutParams();
            statusIcon.setLayoutParams(iconLayoutParams);
            statusIcon.setVisibility(VISIBLE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("生成中异常");
            statusSubText.setText("创作值已原路返回");
            statusText.setTextColor(Color.WHITE);
            
            // Gives the sub text a dark shadow over the image. The other branch clears it, because
            // the same TextView may have been given a shadow by an earlier binding.
            statusSubText.setShadowLayer(3f, 0f, 1f, Color.parseColor("#000000"));
        } else {
            statusIcon.setImageResource(R.mipmap.ic_story_exception);
            statusText.setVisibility(VISIBLE);
            statusText.setText("生成中异常");
            statusText.setTextColor(Color.parseColor("#FE5024"));
            statusSubText.setText("创作值已原路返回");
            // Clears any shadow left on this view by an earlier image-backed binding.
            statusSubText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
            blurOverlay.setVisibility(GONE);
        }
    }

    /**
     * 更新生成内容敏感状态的UI
     */
    private void updateGeneratingSensitiveState() {
        // Uses the same two layouts as the error state, with a different title and an empty sub
        // text.
        StoryboardCardItem item = (StoryboardCardItem) getTag();
        if (item != null && item.hasErrorBackground() && item.getImageUrl() != null) {
            statusContainer.setVisibility(VISIBLE);
            resultImage.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            statusSubText.setVisibility(VISIBLE);
            blurOverlay.setVisibility(VISIBLE);

            resultImage.bringToFront();
            blurOverlay.bringToFront();
            statusContainer.bringToFront();

            try {
                item.getImageUrl();
                if (item.getImageUrl().startsWith("http")) {
                    if (item.isVideo()) {
                        // For videos the URL is decoded as a bitmap, and the target callback sets
                        // it on the image instead of Glide loading straight into the ImageView.
                        Glide.with(getContext())
                                .asBitmap()
                                .load(item.getImageUrl())
                                .placeholder(R.drawable.storyboard_placeholder_image)
                                .error(R.drawable.storyboard_placeholder_image)
                                .centerCrop()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        resultImage.setImageBitmap(resource);
                                    }
                                });
                    } else {
                        Glide.with(getContext())
                                .load(item.getImageUrl())
                                .placeholder(R.drawable.storyboard_placeholder_image)
                                .error(R.drawable.storyboard_placeholder_image)
                                .centerCrop()
                                .into(resultImage);
                    }
                } else {
                    int resId = getContext().getResources().getIdentifier(
                            item.getImageUrl(), "drawable", getContext().getPackageName());
                    if (resId != 0) {
                        resultImage.setImageResource(resId);
                    } else {
                        resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                resultImage.setImageResource(R.drawable.storyboard_placeholder_image);
            }

            statusIcon.setImageResource(R.drawable.ic_warning);
            ViewGroup.LayoutParams iconLayoutParams = statusIcon.getLayoutParams();
            statusIcon.setLayoutParams(iconLayoutParams);
            statusIcon.setVisibility(VISIBLE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("生成内容敏感");
            statusSubText.setText("");
            statusText.setTextColor(Color.WHITE);
            
            statusSubText.setShadowLayer(3f, 0f, 1f, Color.parseColor("#000000"));
        } else {
            statusIcon.setImageResource(R.mipmap.ic_story_exception);
            statusText.setVisibility(VISIBLE);
            statusText.setText("生成内容敏感");
            statusText.setTextColor(Color.parseColor("#FE5024"));
            statusSubText.setText("");
            statusSubText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
            blurOverlay.setVisibility(GONE);
        }
    }

    /**
     * 设置继续按钮点击监听器
     * @param listener 点击监听器
     */
    public void setContinueButtonClickListener(OnClickListener listener) {
        this.continueButtonClickListener = listener;
    }

    /**
     * 根据StoryboardCardItem更新卡片UI状态
     * @param item 故事板卡片数据项
     */
    public void updateCardState(StoryboardCardItem item) {
        if (item == null) return;

        // The tag must be set before the switch, because the error and sensitive routines, and
        // later onFragmentResume, read the item back from it.
        setTag(item);
        setTitle(item.getTitle());
        setCreateTime(item.getCreateTime());
        // Resets the shared visibility first, and the switch then adjusts it. Statuses 0 and 4
        // share the error routine. A status outside 0 to 5 gets only this reset, which shows the
        // panel with the icon and texts from the last binding.
        setStatus(item.getStatus());

        switch (item.getStatus()) {
            case 0:
                updateGeneratingErrorState();
                break;
            case 1:
                updateGeneratingState(item.getRemainingTimeText());
                break;
            case 2:
                updateContinueState();
                break;
            case 3:
                updateCompletedState(item.getImageUrl());
                break;
            case 4:
                updateGeneratingErrorState();
                break;
            case 5:
                updateGeneratingSensitiveState();
                break;
        }
    }

    /**
     * 页面暂停时隐藏模糊层
     */
    public void onFragmentPause() {
        // Hides only the blur; the image and the panel stay as they were.
        if (blurOverlay != null) {
            blurOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * 页面恢复时，状态0或4且有错误背景图则重新显示模糊层
     */
    public void onFragmentResume() {
        // Restores the blur under the same condition the error state used, and only when the
        // recorded status is 0 or 4.
        if (currentStatus == 0 || currentStatus == 4) {
            StoryboardCardItem item = (StoryboardCardItem) getTag();
            if (item != null && item.hasErrorBackground() && item.getImageUrl() != null) {
                if (blurOverlay != null) {
                    blurOverlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 从窗口移除时隐藏模糊层
     */
    @Override
    public void onDetachedFromWindow() {
        // The superclass runs first, then the blur is hidden. It comes back only through
        // onFragmentResume or a new updateCardState call.
        super.onDetachedFromWindow();
        if (blurOverlay != null) {
            blurOverlay.setVisibility(View.GONE);
        }
    }
}
