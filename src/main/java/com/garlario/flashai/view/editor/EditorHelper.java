/*
 * Drives the editor panel's changing UI on behalf of EditorView. While generation runs, it shows a
 * spinning icon with animated trailing dots. It sets enabled state and alpha on the optimize and
 * generate buttons, and previews an uploaded image layered over a blurred copy of itself. It also
 * rotates through "try this" suggestions, loaded first from a local cache and then from the
 * network. Views are not looked up here: the owner injects them through the set...Components
 * methods, and most methods return early while the views they need are still null. State shared
 * across calls is the suggestion array with its current index, plus the isAnimating flag, which
 * both drives the dot loop and blocks suggestion taps during generation.
 */
package com.garlario.flashai.view.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.network.CacheConfigMap;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorHelper {
    private final Context context;
    private final EditorView editorView;
    // 工具方法类，处理编辑器视图的各种操作
    private View flSuggestionRefreshContainer;
    private TextView suggestionLabel;
    private TextView suggestionContent;
    private ImageView ivSuggestionRefresh;

    private View btnSmartOptimize;
    private View btnGenerateNow;
    private View btnGenerating;

    private ImageView ivProcessing;
    private EditText etEditorInput;
    private TextView generatingText;
    private View contentDisplayContainer;
    private TextView contentDisplayText;

    private ImageView ivOptimizeIcon;
    private ImageView ivGenerateIcon;
    private ImageView ivClearIcon;

    private TextView tvOptimizeText;
    private TextView tvGenerateText;

    private FrameLayout flUploadImage;
    private FrameLayout flUploadedImageContainer;
    private ImageView ivUploadedImage;
    private View viewImageBorder;

    private FrameLayout flCancelImageContainer;

    /**
     * Spinner for ivProcessing, loaded once from the rotate_indefinitely resource and reused by
     * every startGeneratingAnimation call.
     */
    private Animation rotateAnimation;

    /**
     * One-shot spin for the suggestion refresh icon; its listener keeps isRefreshAnimating true
     * for the duration, so refreshSuggestion never restarts it mid-turn.
     */
    private Animation refreshRotateAnimation;


    private final Handler handler;
    /**
     * True from startDotAnimation until stopDotAnimation; the dot Runnable checks it on every
     * tick, and handleTrySuggestion ignores taps while it is set.
     */
    private boolean isAnimating = false;
    /**
     * Number of dots shown on the next tick, cycling 1, 2, 3, 1 and so on.
     */
    private int dotCount = 1;
    private Runnable dotAnimation;

    // 边距
    private int blurMargin = ImageUtils.dpToPx(1f);

    /**
     * Index into suggestionItems of the suggestion on screen; refreshSuggestion changes it and a
     * network load resets it to 0.
     */
    private int currentSuggestionIndex = 0;
    /**
     * Stays null until the cache or the network delivers a non-empty list; readers return an empty
     * string or do nothing while it is null or empty.
     */
    private SuggestionItem[] suggestionItems = null;
    private final Random random = new Random();
    private boolean isRefreshAnimating = false;


    public EditorHelper(EditorView editorView, Context context) {
        this.context = context;
        this.editorView = editorView;
        // Bound to the main looper, so the dot ticks and the delayed relayout after an image
        // upload run on the UI thread whichever thread schedules them.
        this.handler = new Handler(Looper.getMainLooper());
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_indefinitely);

        // Pivots at half the view's own width and height, so the icon turns about its centre. With
        // 500 ms, a linear interpolator and no repeat count, it makes exactly one full turn per
        // refresh.
        refreshRotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshRotateAnimation.setDuration(500);
        refreshRotateAnimation.setInterpolator(new LinearInterpolator());
        refreshRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRefreshAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRefreshAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    /**
     * 清除焦点并隐藏键盘的方法
     */
    public void clearFocusAndHideKeyboard() {
        // Does nothing until setFocusControlComponents has supplied the input field.
        if (etEditorInput != null) {
            // 清除EditText的焦点
            etEditorInput.clearFocus();
            // 隐藏键盘
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etEditorInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * 创建旋转动画
     */
    public Animation createRotateAnimation() {
        // Builds a fresh instance on each call: one turn per 800 ms, linear, restarting forever.
        // Separate views can therefore run their own copies independently.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        return rotateAnimation;
    }

    /**
     * 获取显示区域的内容
     */
    public String getContentInDisplayArea() {
        // Returns an empty string, rather than null, until setDisplayComponents has run.
        if (contentDisplayContainer != null && contentDisplayText != null) {
            return contentDisplayText.getText().toString();
        }
        return "";
    }

    /**
     * 获取当前推荐内容
     */
    public String getCurrentSuggestionContent() {
        // Returns the content of the suggestion currently shown, or an empty string when no list
        // has been loaded yet.
        if (suggestionItems != null && suggestionItems.length > 0 && currentSuggestionIndex >= 0) {
            SuggestionItem currentItem = suggestionItems[currentSuggestionIndex];
            return currentItem.getContent();
        }
        return "";
    }

    /**
     * 处理触摸事件，当点击输入框外部且输入框有焦点时清除焦点
     */
    public boolean handleTouchEvent(MotionEvent event, View rootView) {
        // 检查输入框是否有焦点
        if (etEditorInput != null && etEditorInput.isFocused()) {
            // Only ACTION_DOWN is examined, so one tap outside clears focus once; moves and ups
            // fall through and return false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 获取触摸点的坐标
                float x = event.getRawX();
                float y = event.getRawY();

                // 获取编辑框的位置和尺寸
                int[] location = new int[2];
                etEditorInput.getLocationOnScreen(location);
                int editTextLeft = location[0];
                int editTextTop = location[1];
                int editTextRight = editTextLeft + etEditorInput.getWidth();
                int editTextBottom = editTextTop + etEditorInput.getHeight();

                // 检查触摸点是否在编辑框外部
                if (x < editTextLeft || x > editTextRight || y < editTextTop || y > editTextBottom) {
                    // 清除焦点并隐藏键盘
                    clearFocusAndHideKeyboard();
                    return true; // 表示事件已处理
                }
            }
        }
        return false; // 事件未处理
    }

    /**
     * 处理推荐内容点击的核心逻辑
     */
    public void handleTrySuggestion() {
        // 防止在动画进行时再次点击
        if (isAnimating) {
            // Suggestions cannot be submitted while a generation is in progress, since isAnimating
            // stays set until the dot animation stops.
            return;
        }

        // 检查用户是否已登录
        if (!LoginStatusCheckUtil.isLogin((FragmentActivity) tvGenerateText.getContext())) {
            return; // 如果未登录，则不继续执行
        }
        SuggestionItem currentItem = null;
        // Checks both bounds, so a stale index after the list is replaced leaves currentItem null
        // instead of throwing.
        if (suggestionItems != null && currentSuggestionIndex >= 0 && currentSuggestionIndex < suggestionItems.length) {
            currentItem = suggestionItems[currentSuggestionIndex];
        }
        if (currentItem == null) {
            return;
        }
        // 获取当前推荐项的内容
        String suggestionContent = currentItem.getContent();
        EditText editText = editorView.getEditText();
        if (editText != null) {
            String contentToInsert = suggestionContent;
            int maxLength = editorView.getMaxTextLength();
            // The suggestion is clipped to the editor's limit. For example, with a limit of 200
            // and a 250-character suggestion, only the first 200 characters are inserted.
            if (contentToInsert.length() > maxLength) {
                // 超过最大长度时截取
                contentToInsert = contentToInsert.substring(0, maxLength);
            }
            // 一步到位：直接设置EditText的内容
            editText.setText(contentToInsert);
            try {
                // Moves the caret to the end of the inserted text, then clicks the generate button
                // so its own listener starts generation with this text; any exception in either
                // step is swallowed.
                editText.setSelection(contentToInsert.length());
                // 自动触发生成按钮的点击事件
                btnGenerateNow.performClick();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * 隐藏输入区域的内容（恢复原始状态）
     */
    public void hideContentDisplayArea() {
        // Dereferences contentDisplayText without a null check, so setDisplayComponents must have
        // run first; refreshSuggestion calls this on every refresh.
        contentDisplayText.setText("");
        // 恢复原始尺寸设置
        ViewGroup.LayoutParams originalLayoutParams = contentDisplayText.getLayoutParams();
        if (originalLayoutParams != null) {
            if (originalLayoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                originalLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentDisplayText.setLayoutParams(originalLayoutParams);
            }
            if (originalLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                originalLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentDisplayText.setLayoutParams(originalLayoutParams);
            }
        }
        contentDisplayText.requestLayout(); // 强制布局更新
        // 隐藏显示区域
        if (contentDisplayContainer != null) {
            // 恢复容器原始尺寸
            ViewGroup.LayoutParams containerLayoutParams = contentDisplayContainer.getLayoutParams();
            if (containerLayoutParams != null) {
                if (containerLayoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentDisplayContainer.setLayoutParams(containerLayoutParams);
                }
                if (containerLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentDisplayContainer.setLayoutParams(containerLayoutParams);
                }
            }
            contentDisplayContainer.requestLayout(); // 强制布局更新
            // GONE also removes the container from layout, so the space it held collapses.
            contentDisplayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏上传的图片
     */
    public void hideUploadedImage() {
        // 检查是否有上传的图片
        if (flUploadedImageContainer != null && flUploadImage != null) {
            try {
                // 移除模糊背景
                ImageView blurredBackground = flUploadedImageContainer.findViewWithTag("blurred_background");
                if (blurredBackground != null) {
                    // 直接移除，不需要设置背景类型
                    flUploadedImageContainer.removeView(blurredBackground);
                }

                // 移除模糊遮罩
                View blurOverlay = flUploadedImageContainer.findViewWithTag("blur_overlay");
                if (blurOverlay != null) {
                    // The blur view is zeroed and hidden before removal, and any error from those
                    // calls is swallowed so the removal still happens.
                    if (blurOverlay instanceof RealtimeBlurView) {
                        // 完全禁用模糊效果
                        try {
                            ((RealtimeBlurView) blurOverlay).setBlurRadius(0f);
                            // 隐藏视图而不是仅禁用
                            ((RealtimeBlurView) blurOverlay).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                    // 直接移除
                    flUploadedImageContainer.removeView(blurOverlay);
                }

                // 隐藏上传的图片容器
                flUploadedImageContainer.setVisibility(View.GONE);
                if (viewImageBorder != null) {
                    viewImageBorder.setVisibility(View.GONE);
                }
                // 隐藏取消按钮
                if (flCancelImageContainer != null) {
                    flCancelImageContainer.setVisibility(View.GONE);
                }

                // 显示上传按钮
                flUploadImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Fallback path: only visibility changes are attempted, and any further exception
                // is dropped.
                e.getMessage();
                e.printStackTrace();

                // 最简单的兜底解决方案：直接隐藏所有元素，不进行任何复杂操作
                try {
                    // 直接隐藏容器
                    flUploadedImageContainer.setVisibility(View.GONE);
                    if (flCancelImageContainer != null) {
                        flCancelImageContainer.setVisibility(View.GONE);
                    }
                    // 显示上传按钮
                    flUploadImage.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    // 忽略所有异常
                }
            }
        }
    }

    /**
     * 设置无焦点
     */
    public void preventAutoFocus(View rootView) {
        // 使根视图可聚焦，这样请求焦点时就不会默认聚焦到输入框
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }

    /**
     * 执行刷新操作
     */
    public void refreshSuggestion() {
        // 检查数据是否可用
        if (suggestionItems == null || suggestionItems.length == 0) {
            return;
        }
        // 检查UI组件是否初始化
        if (suggestionLabel == null || suggestionContent == null) {
            return;
        }
        // 随机选择一个索引，确保不重复
        int newIndex;
        // Redraws until the index differs from the current one. With three items and current index
        // 1, a draw of 1 is rejected and a draw of 2 is accepted. With a single item the length
        // test ends the loop at once with index 0.
        do {
            newIndex = random.nextInt(suggestionItems.length);
        } while (newIndex == currentSuggestionIndex && suggestionItems.length > 1);
        currentSuggestionIndex = newIndex;
        // 更新显示
        SuggestionItem item = suggestionItems[currentSuggestionIndex];
        // Only the title is shown; the content is what handleTrySuggestion inserts into the
        // editor.
        suggestionContent.setText(item.getTitle());
        // 启动刷新按钮动画
        if (ivSuggestionRefresh != null && !isRefreshAnimating) {
            ivSuggestionRefresh.startAnimation(refreshRotateAnimation);
        }
        // 确保隐藏任何显示区域的内容
        hideContentDisplayArea();
    }

    /**
     * 设置清除图标
     */
    public void setClearIcon(ImageView ivClearIcon) {
        this.ivClearIcon = ivClearIcon;
    }

    /**
     * 设置显示内容组件
     */
    public void setDisplayComponents(View contentDisplayContainer, TextView contentDisplayText) {
        this.contentDisplayContainer = contentDisplayContainer;
        this.contentDisplayText = contentDisplayText;
    }

    /**
     * 设置清除焦点
     */
    public void setFocusControlComponents(EditText etEditorInput) {
        this.etEditorInput = etEditorInput;
    }

    /**
     * 设置流转加载
     */
    public void setGeneratingComponents(ImageView ivProcessing, TextView generatingText, View btnSmartOptimize, View btnGenerateNow, ImageView ivOptimizeIcon, ImageView ivGenerateIcon, TextView tvOptimizeText, TextView tvGenerateText, View btnGenerating) {
        this.ivProcessing = ivProcessing;
        this.generatingText = generatingText;
        this.btnSmartOptimize = btnSmartOptimize;
        this.btnGenerateNow = btnGenerateNow;
        this.ivOptimizeIcon = ivOptimizeIcon;
        this.ivGenerateIcon = ivGenerateIcon;
        this.tvOptimizeText = tvOptimizeText;
        this.tvGenerateText = tvGenerateText;
        this.btnGenerating = btnGenerating;
    }

    /**
     * 设置图片操作组件
     */
    public void setImageComponents(FrameLayout flUploadImage, FrameLayout flUploadedImageContainer, ImageView ivUploadedImage, View viewImageBorder, FrameLayout flCancelImageContainer) {
        this.flUploadImage = flUploadImage;
        this.flUploadedImageContainer = flUploadedImageContainer;
        this.ivUploadedImage = ivUploadedImage;
        this.viewImageBorder = viewImageBorder;
        this.flCancelImageContainer = flCancelImageContainer;
    }

    /**
     * 初始化试一试组件
     */
    public void setSuggestionComponents(TextView suggestionLabel, TextView suggestionContent, View flRefreshContainer, ImageView ivRefreshIcon) {
        this.suggestionLabel = suggestionLabel;
        this.suggestionContent = suggestionContent;
        this.flSuggestionRefreshContainer = flRefreshContainer;
        this.ivSuggestionRefresh = ivRefreshIcon;
        // Starts loading the suggestion list right away, so the suggestion views must be real
        // before this is called.
        initSuggestions();
    }

    /**
     * 在输入区域显示内容
     */
    public void showContentInDisplayArea(String content) {
        if (contentDisplayContainer != null && contentDisplayText != null) {
            contentDisplayText.setText(content);
            contentDisplayContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载按钮
     */
    public void showGeneratingState(boolean shouldShow) {
        if (btnSmartOptimize == null || btnGenerateNow == null || btnGenerating == null || ivProcessing == null) {
            return;
        }
        if (shouldShow) {
            // Show type 1 swaps the optimize button for the generating button; every other type
            // swaps the generate button. The other action button stays visible in both cases.
            if (editorView.getShowType() == 1) {
                // 类型1，隐藏智能优化按钮
                btnSmartOptimize.setVisibility(View.GONE);
            } else {
                // 其他类型，隐藏立即生成按钮
                btnGenerateNow.setVisibility(View.GONE);
            }
            btnGenerating.setVisibility(View.VISIBLE);
            startGeneratingAnimation(); // 启动动画
        } else {
            if (editorView.getShowType() == 1) {
                // 类型1，显示智能优化按钮
                btnSmartOptimize.setVisibility(View.VISIBLE);
            } else {
                // 其他类型，显示立即生成按钮
                btnGenerateNow.setVisibility(View.VISIBLE);
            }
            btnGenerating.setVisibility(View.GONE);
            stopGeneratingAnimation(); // 停止动画
        }
    }

    /**
     * 显示上传的图片
     */
    public void showUploadedImage(Uri uri) {
        // The preview path also uses flUploadImage and viewImageBorder without null checks, so
        // setImageComponents must have supplied all five views.
        if (uri != null && flUploadedImageContainer != null && ivUploadedImage != null) {
            // 为容器设置裁剪和圆角
            flUploadedImageContainer.setClipToOutline(true);
            // The outline provider reads the view's size each time the outline is computed, so the
            // 16 dp rounded clip follows later resizes. The inner layers use 15 dp.
            int cornerRadius = ImageUtils.dpToPx(16f);
            flUploadedImageContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // 添加模糊背景效果
            addBlurredBackground(uri);
            // 显示原始图片
            ivUploadedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(uri).fitCenter().into(ivUploadedImage);

            // 隐藏上传按钮，显示上传的图片和取消按钮
            flUploadImage.setVisibility(View.GONE);
            flUploadedImageContainer.setVisibility(View.VISIBLE);
            viewImageBorder.setVisibility(View.VISIBLE);

            // 显示取消按钮
            if (flCancelImageContainer != null) {
                flCancelImageContainer.setVisibility(View.VISIBLE);
            }

            // 延迟重绘并重新布局
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ivUploadedImage != null) {
                        ivUploadedImage.invalidate();
                    }
                    if (flUploadedImageContainer != null) {
                        flUploadedImageContainer.requestLayout();
                    }
                }
            }, 100);
        }
    }

    /**
     * 启动生成动画
     */
    public void startGeneratingAnimation() {
        // Both the spinner and the dot text must be set; otherwise neither animation starts.
        if (ivProcessing != null && generatingText != null) {
            ivProcessing.startAnimation(rotateAnimation);
            startDotAnimation();
        }
    }

    /**
     * 停止生成动画
     */
    public void stopGeneratingAnimation() {
        // Returns before stopping the dot loop when ivProcessing is null, so the dot loop is
        // stopped only when the spinner view exists.
        if (ivProcessing != null) {
            ivProcessing.clearAnimation();
        } else {
            return;
        }
        stopDotAnimation();
    }

    /**
     * 更新按钮状态 (统一样式)
     */
    public void updateButtonState(boolean enabled) {
        if (btnSmartOptimize == null || btnGenerateNow == null || ivOptimizeIcon == null || ivGenerateIcon == null || tvOptimizeText == null || tvGenerateText == null) {
            return;
        }
        // Disabled buttons are drawn at half opacity. Both action buttons always change together,
        // and both their icons and labels fade.
        float alpha = enabled ? 1.0f : 0.5f;  // 禁用时半透明，启用时完全显示

        // 同时设置左右按钮的状态
        btnSmartOptimize.setEnabled(enabled);
        ivOptimizeIcon.setAlpha(alpha);
        tvOptimizeText.setAlpha(alpha);

        btnGenerateNow.setEnabled(enabled);
        ivGenerateIcon.setAlpha(alpha);
        tvGenerateText.setAlpha(alpha);

        // 同时控制清理按钮的透明度
        if (ivClearIcon != null) {
            // The clear icon only fades; its enabled state is not changed here.
            ivClearIcon.setAlpha(alpha); // 根据enabled状态设置透明度
        }
    }

    /**
     * 为上传的图片添加模糊背景效果
     */
    private void addBlurredBackground(Uri uri) {
        if (uri == null) {
            return;
        }

        // 所有图层都使用相同的圆角值
        int cornerRadius = ImageUtils.dpToPx(15f);
        // 检查是否已经存在模糊背景
        ImageView blurredBackground = flUploadedImageContainer.findViewWithTag("blurred_background");
        if (blurredBackground == null) {
            // 创建一个新的ImageView作为模糊背景
            blurredBackground = new ImageView(context);
            blurredBackground.setTag("blurred_background");
            // 设置背景的布局参数，带有边距
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // The 1 dp inset on every side keeps the blurred layers just inside the container's
            // own rounded edge.
            layoutParams.setMargins(blurMargin, blurMargin, blurMargin, blurMargin);
            blurredBackground.setLayoutParams(layoutParams);
            // 设置缩放类型
            blurredBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 设置圆角裁剪
            blurredBackground.setClipToOutline(true);
            blurredBackground.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // 添加到最底层
            flUploadedImageContainer.addView(blurredBackground, 0);

        }
        // 使用Glide加载图片
        try {
            // 首先加载图片到模糊背景ImageView
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .into(blurredBackground);
            // 如果有模糊遮罩，先移除已存在的
            View existingBlurOverlay = flUploadedImageContainer.findViewWithTag("blur_overlay");
            // Any previous overlay is always discarded, so each upload gets a freshly configured
            // one.
            if (existingBlurOverlay != null) {
                flUploadedImageContainer.removeView(existingBlurOverlay);
            }
            // 检查RenderScript是否可用
            try {
                // Probes for the platform RenderScript class. When it cannot be loaded, a plain
                // translucent overlay is added instead and the blur view is never created.
                Class.forName("android.renderscript.RenderScript");
            } catch (ClassNotFoundException e) {
                addSimpleOverlay(cornerRadius);
                return;
            }
            // 添加一个新的模糊遮罩
            RealtimeBlurView blurView = new RealtimeBlurView(context, null);
            blurView.setTag("blur_overlay");
            // 设置与背景相同的布局参数，完全覆盖并带有边距
            FrameLayout.LayoutParams blurLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            blurLayoutParams.setMargins(blurMargin, blurMargin, blurMargin, blurMargin);
            blurView.setLayoutParams(blurLayoutParams);
            // Blur radius 10, a white tint at alpha 100 of 255, and a downsample factor of 4.
            blurView.setBlurRadius(10f);  // 模糊半径
            blurView.setOverlayColor(Color.argb(100, 255, 255, 255)); // 白色半透明覆盖
            blurView.setDownsampleFactor(4f); // 下采样因子
            // 设置圆角裁剪
            blurView.setClipToOutline(true);
            blurView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // 设置预模糊状态为false
            try {
                // 使用反射获取setPreBlur方法
                Method setPreBlur = RealtimeBlurView.class.getDeclaredMethod("setPreBlur", boolean.class);
                if (setPreBlur != null) {
                    setPreBlur.setAccessible(true);
                    setPreBlur.invoke(blurView, false);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            // Index 1 places the blur directly above the background image at index 0.
            flUploadedImageContainer.addView(blurView, 1);
        } catch (Exception e) {
            // If anything above fails, the image is loaded again into the background view and a
            // plain overlay takes the blur's place.
            e.getMessage();
            e.printStackTrace();
            // 简单重置，不进行复杂操作
            try {
                // 重新加载模糊背景，确保显示
                Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .into(blurredBackground);
                // 添加简单的白色遮罩作为兜底，带圆角
                addSimpleOverlay(cornerRadius);
            } catch (Exception ex) {
                // 忽略最后的异常
                ex.getMessage();
            }
        }
    }

    /**
     * 添加简单的白色遮罩作为模糊效果的替代，带圆角支持
     */
    private void addSimpleOverlay(int cornerRadius) {
        // 检查是否已经存在遮罩
        View existingOverlay = flUploadedImageContainer.findViewWithTag("blur_overlay");
        // A new plain overlay uses alpha 180, stronger than the blur tint so it hides more of the
        // image, and it has no margins.
        if (existingOverlay == null) {
            View simpleOverlay = new View(context);
            simpleOverlay.setTag("blur_overlay");
            simpleOverlay.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            // 设置白色半透明覆盖
            simpleOverlay.setBackgroundColor(Color.argb(180, 255, 255, 255));
            // 确保遮罩也有圆角
            simpleOverlay.setClipToOutline(true);
            simpleOverlay.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            flUploadedImageContainer.addView(simpleOverlay, 1);
        } else if (!(existingOverlay instanceof RealtimeBlurView)) {
            // 如果存在的是简单遮罩，重新设置其透明度
            existingOverlay.setBackgroundColor(Color.argb(180, 255, 255, 255));
            // 重新设置边距
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) existingOverlay.getLayoutParams();
            // The cast holds for overlays created in this class, since their layout params are
            // FrameLayout.LayoutParams.
            params.setMargins(blurMargin, blurMargin, blurMargin, blurMargin);
            existingOverlay.setLayoutParams(params);
        }
        // 已存在模糊视图时不做处理
    }

    /**
     * 开始点动画
     */
    private void startDotAnimation() {
        // 确认动画未在运行且文本视图不为空
        if (isAnimating || generatingText == null) {
            return;
        }
        // The flag is set before the first post, so a second call while running returns early
        // instead of starting a parallel loop.
        isAnimating = true;
        dotCount = 1;
        dotAnimation = new Runnable() {
            @Override
            public void run() {
                if (!isAnimating) {
                    return;
                }
                StringBuilder dots = new StringBuilder();
                for (int i = 0; i < dotCount; i++) {
                    dots.append(".");
                }
                generatingText.setText("生成中" + dots.toString());
                // Advances 1→2, 2→3 and 3→(3 % 3)+1 = 1, so the text shows one, two, then three
                // dots, changing every 500 ms.
                dotCount = (dotCount % 3) + 1;
                // The Runnable reposts itself, and the loop ends when stopDotAnimation clears the
                // flag or removes the pending callback.
                handler.postDelayed(this, 500);
            }
        };

        // The first frame is posted without delay, so dots appear as soon as generation starts.
        handler.post(dotAnimation);
    }

    /**
     * 停止点动画
     */
    private void stopDotAnimation() {
        isAnimating = false;
        // Removing the pending callback and clearing the flag both stop the loop, whether or not a
        // tick is already queued; the label is then reset to three dots.
        handler.removeCallbacks(dotAnimation);
        if (generatingText != null) {
            generatingText.setText("生成中...");  // 恢复原始文本
        }
    }

    /**
     * 生成要展示的推荐内容
     */
    private void initSuggestions() {
        // The request can be read before enqueue, so its URL yields the key shared by the local
        // cache lookup and the CacheConfigMap check.
        Call<List<String>> call = NetworkManager.getIns().createService(CommonDataApi.class).getRecommendContent();
        String urlKey = StringUtils.substringHost(call.request().url().toString());
        // 先读取本地缓存数据
        NetRoomManager.getInstance().fetchLocalData(urlKey, result -> applyLocalSuggestions(result));
        // 添加网络请求
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // A network result replaces the list only when CacheConfigMap reports true for
                // this key; otherwise the cached list stays. Retrofit on Android delivers this
                // callback on the main thread, so the view can be updated directly.
                if (CacheConfigMap.getInstance().getValue(urlKey)) {
                    List<String> list = response.body();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // A non-empty response replaces the whole array, resets the index to 0 and
                    // shows the first title; an empty or null body changes nothing.
                    suggestionItems = new SuggestionItem[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        suggestionItems[i] = new SuggestionItem(list.get(i), list.get(i));
                    }
                    currentSuggestionIndex = 0;
                    suggestionContent.setText(suggestionItems[0].getTitle());
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });

    }

    private void applyLocalSuggestions(String data) {
        // A null or empty cache string is ignored. Otherwise the JSON array of strings becomes the
        // suggestion list, and the first title is shown.
        if (!TextUtils.isEmpty(data)) {
            List<String> list = JsonParseUtil.parseArray(data, new TypeToken<List<String>>() {
            });
            if (list.isEmpty()) {
                return;
            }
            suggestionItems = new SuggestionItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                suggestionItems[i] = new SuggestionItem(list.get(i), list.get(i));
            }
            suggestionContent.setText(suggestionItems[0].getTitle());
        }
    }

    /**
     * One suggestion: the title is what the label shows, and the content is what gets inserted
     * into the editor. Both loaders in this class pass the same string for both fields.
     */
    public static class SuggestionItem {
        String title;  // 标题
        String content;

        public SuggestionItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

}
