/*
 * Draws a looping Lottie loading animation in an overlay FrameLayout, either covering an
 * Activity's content frame or laid over one target view, and removes it again. A single lazily
 * created instance holds the current overlay and its animation view, so only one overlay exists at
 * a time: each show call that gets past its null check first removes the previous one, and the
 * hide methods cancel the animation and detach the container before clearing the fields. The timed
 * variants post a delayed hide on the view or the decor view. All view work must run on the UI
 * thread.
 */
package com.garlario.flashai.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garlario.flashai.R;

/**
 * Loading动画工具类
 * 提供在指定View、Container或Activity上显示和隐藏loading动画的功能
 */
public class LoadingAnimationUtil {

    private static final String TAG = "LoadingAnimationUtil";
    
    // 单例实例
    private static LoadingAnimationUtil instance;
    
    /**
     * Together with container, this is shared by every show and hide call: a new show replaces
     * both, and the hide methods null them after removing the container from its parent.
     */
    private LottieAnimationView lottieAnimationView;
    private FrameLayout container;
    private View targetView;
    
    // 默认背景透明度 (0-255)
    public static int DEFAULT_BACKGROUND_ALPHA = 200;
    // 默认是否显示背景
    public static boolean DEFAULT_SHOW_BACKGROUND = false;
    // 默认动画大小（dp）
    public static int DEFAULT_ANIMATION_SIZE_DP = 120;
    
    private LoadingAnimationUtil() {}
    
    /**
     * 获取单例实例
     */
    public static synchronized LoadingAnimationUtil getInstance() {
        // Creation is guarded by the class lock, but the fields are not, so callers stay on the UI
        // thread.
        if (instance == null) {
            instance = new LoadingAnimationUtil();
        }
        return instance;
    }
    
    /**
     * 在Activity上显示loading动画（占据整个屏幕，不拦截点击事件，使用默认动画大小和默认背景设置）
     * @param activity Activity实例
     */
    public void show(Activity activity) {
        // The static defaults are read at call time, so changing a public default affects every
        // later call that relies on it.
        show(activity, DEFAULT_ANIMATION_SIZE_DP);
    }
    
    /**
     * 在Activity上显示loading动画（占据整个屏幕，指定动画大小，使用默认背景设置，不拦截点击事件）
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     */
    public void show(Activity activity, int animationSizeDp) {
        show(activity, animationSizeDp, DEFAULT_BACKGROUND_ALPHA, DEFAULT_SHOW_BACKGROUND);
    }
    
    /**
     * 在Activity上显示loading动画（占据整个屏幕，指定背景透明度，不拦截点击事件）
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     * @param backgroundAlpha 背景透明度 (0-255)
     */
    public void show(Activity activity, int animationSizeDp, int backgroundAlpha) {
        show(activity, animationSizeDp, backgroundAlpha, DEFAULT_SHOW_BACKGROUND);
    }
    
    /**
     * 在Activity上显示loading动画（占据整个屏幕，可选背景色和透明度，不拦截点击事件）
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     * @param backgroundAlpha 背景透明度 (0-255)
     */
    public void show(Activity activity, int animationSizeDp, int backgroundAlpha, boolean showBackground) {
        // A finishing Activity gets no overlay, and the current one is left in place.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // 先隐藏已存在的loading
        hide(activity);
        
        try {
            // 创建Lottie动画视图
            lottieAnimationView = new LottieAnimationView(activity);
            lottieAnimationView.setAnimation(R.raw.loading_animation);
            // INFINITE keeps it looping until a hide method calls cancelAnimation.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.setSpeed(1.0f);
            
            // 创建容器，占据整个屏幕
            container = new FrameLayout(activity);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            container.setLayoutParams(containerParams);
            
            // 设置背景色和透明度
            if (showBackground) {
                // With alpha 200 this gives "c8" and the colour "#c8000000"; alpha 5 gives "5",
                // padded to "05". Values outside 0 to 255 give a hex string of another length, so
                // parseColor throws IllegalArgumentException and the catch leaves nothing shown.
                String alphaHex = Integer.toHexString(backgroundAlpha);
                if (alphaHex.length() == 1) {
                    alphaHex = "0" + alphaHex;
                }
                String backgroundColor = "#" + alphaHex + "000000"; // 黑色背景，指定透明度
                container.setBackgroundColor(android.graphics.Color.parseColor(backgroundColor));
            } else {
                container.setBackgroundColor(0x00000000);
            }
            
            // 设置动画大小
            int sizePx = dpToPx(activity, animationSizeDp);
            FrameLayout.LayoutParams animParams = new FrameLayout.LayoutParams(sizePx, sizePx);
            animParams.gravity = Gravity.CENTER;
            lottieAnimationView.setLayoutParams(animParams);
            
            // 添加到容器
            container.addView(lottieAnimationView);
            
            // 添加到Activity的根视图
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // Added last, so it is drawn above the Activity's existing content.
            rootView.addView(container);
            
            lottieAnimationView.playAnimation();
            
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 在指定View上显示loading动画（跟随View大小和位置，不拦截点击事件，动画尺寸为View的0.6倍，带透明度背景）
     * @param view 目标View
     */
    public void showOnView(View view) {
        showOnView(view, 0.6f, DEFAULT_BACKGROUND_ALPHA, true);
    }
    
    /**
     * 在指定View上显示loading动画（跟随View大小和位置，可调整动画尺寸比例和背景透明度，不拦截点击事件）
     * @param view 目标View
     * @param sizeRatio 动画尺寸相对于View尺寸的比例 (0.1-1.0)
     * @param backgroundAlpha 背景透明度 (0-255)
     */
    public void showOnView(View view, float sizeRatio, int backgroundAlpha, boolean showBackground) {
        if (view == null) {
            return;
        }
        
        this.targetView = view;
        // 先隐藏所有已存在的loading，避免残留
        hideFromView();
        
        try {
            Context context = view.getContext();
            // 创建Lottie动画视图
            lottieAnimationView = new LottieAnimationView(context);
            lottieAnimationView.setAnimation(R.raw.loading_animation);
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.setSpeed(1.0f);
            
            // 获取View的精确尺寸
            int viewWidth = view.getWidth();
            // getWidth and getHeight stay 0 until the view has been laid out.
            int viewHeight = view.getHeight();
            
            // 如果View还没有布局完成，尝试从LayoutParams获取尺寸
            if (viewWidth <= 0 || viewHeight <= 0) {
                // Fixed LayoutParams sizes are used as they stand; MATCH_PARENT or WRAP_CONTENT
                // becomes MATCH_PARENT, and null LayoutParams leaves 0, which the next lines also
                // turn into MATCH_PARENT.
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                if (viewLayoutParams != null) {
                    if (viewLayoutParams.width > 0) {
                        viewWidth = viewLayoutParams.width;
                    } else {
                        viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    if (viewLayoutParams.height > 0) {
                        viewHeight = viewLayoutParams.height;
                    } else {
                        viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            }
            int containerWidth = viewWidth > 0 ? viewWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            int containerHeight = viewHeight > 0 ? viewHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            
            // 创建遮罩层，真正的大小就是View的大小
            container = new FrameLayout(context);
            ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(
                containerWidth,
                containerHeight
            );
            container.setLayoutParams(maskParams);
            
            // 设置背景色和透明度
            if (showBackground) {
                String alphaHex = Integer.toHexString(backgroundAlpha);
                if (alphaHex.length() == 1) {
                    alphaHex = "0" + alphaHex;
                }
                String backgroundColor = "#" + alphaHex + "000000"; // 黑色背景，指定透明度
                container.setBackgroundColor(android.graphics.Color.parseColor(backgroundColor));
            } else {
                container.setBackgroundColor(0x00000000);
            }
            
            // 计算动画尺寸（根据比例）
            int minDimension = containerWidth > 0 && containerHeight > 0
                    ? Math.min(containerWidth, containerHeight) : Math.max(containerWidth, containerHeight);
            // Worked cases at ratio 0.6: 400 by 300 px gives 180 px; a 300 px width with
            // MATCH_PARENT height uses max(300, -1) = 300 and gives 180; both MATCH_PARENT leaves
            // -1, so the default 120 dp is used instead.
            int animationSize = minDimension > 0 ? (int) (minDimension * sizeRatio) : dpToPx(context, DEFAULT_ANIMATION_SIZE_DP);
            FrameLayout.LayoutParams animParams = new FrameLayout.LayoutParams(animationSize, animationSize);
            animParams.gravity = Gravity.CENTER;
            lottieAnimationView.setLayoutParams(animParams);
            
            // 添加到容器
            container.addView(lottieAnimationView);
            
            // 将容器添加到View的父容器中
            if (view instanceof FrameLayout) {
                // 如果是FrameLayout，直接添加
                ((ViewGroup) view).addView(container);
            } else {
                // 如果不是FrameLayout，需要添加到父容器，放在目标View之后
                ViewGroup parent = (ViewGroup) view.getParent();
                // Without a parent the method returns before playing, and the unattached container
                // stays in the fields until hideFromView clears it, since hide only acts on an
                // attached container.
                if (parent == null) {
                    return;
                }
                // The overlay goes at index + 1, directly after the target, so in a FrameLayout
                // parent it is drawn on top of it.
                int index = parent.indexOfChild(view);
                
                // 获取View在窗口中的位置
                int[] location = new int[2];
                // Window coordinates of the target, used below to place the overlay when the
                // parent is not a FrameLayout.
                view.getLocationInWindow(location);
                
                // 获取View的LayoutParams，保持原有边距
                ViewGroup.LayoutParams viewParams = view.getLayoutParams();
                // Starts from the target's own width and height, which may be MATCH_PARENT or
                // WRAP_CONTENT, and copies its margins so the overlay lands where the target does
                // inside a FrameLayout parent.
                ViewGroup.LayoutParams returnParams = new FrameLayout.LayoutParams(viewParams.width, viewParams.height);
                if (parent instanceof FrameLayout && viewParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) viewParams;
                    ((FrameLayout.LayoutParams) returnParams).leftMargin = marginParams.leftMargin;
                    ((FrameLayout.LayoutParams) returnParams).topMargin = marginParams.topMargin;
                    ((FrameLayout.LayoutParams) returnParams).rightMargin = marginParams.rightMargin;
                    ((FrameLayout.LayoutParams) returnParams).bottomMargin = marginParams.bottomMargin;
                }
                // Any other parent would lay the overlay out as a child of its own, beside the
                // target; it goes on the window's content frame instead, at the target's place.
                ViewGroup content = view.getRootView().findViewById(android.R.id.content);
                if (!(parent instanceof FrameLayout) && content != null) {
                    int[] origin = new int[2];
                    // Margins are the offset between the target and the content frame, e.g. a
                    // target at (40, 300) with the content frame at (0, 80) gives margins 40 and
                    // 220; here the overlay uses the computed container size instead of the
                    // target's LayoutParams.
                    content.getLocationInWindow(origin);
                    returnParams = new FrameLayout.LayoutParams(containerWidth, containerHeight);
                    ((FrameLayout.LayoutParams) returnParams).leftMargin = location[0] - origin[0];
                    ((FrameLayout.LayoutParams) returnParams).topMargin = location[1] - origin[1];
                    parent = content;
                    // childCount - 1 makes index + 1 equal the child count, so the overlay is
                    // appended last and drawn above every other content child.
                    index = content.getChildCount() - 1;
                }
                container.setLayoutParams(returnParams);
                
                parent.addView(container, index + 1);
            }
            
            // Playback starts only after the container has been attached by one of the branches
            // above.
            lottieAnimationView.playAnimation();
            
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 在指定View上显示loading动画指定时长后自动隐藏
     * @param view 目标View
     * @param durationMs 显示时长（毫秒）
     */
    public void showOnViewWithDuration(View view, long durationMs) {
        showOnViewWithDuration(view, 0.6f, DEFAULT_BACKGROUND_ALPHA, true, durationMs);
    }
    
    /**
     * 在指定View上显示loading动画指定时长后自动隐藏
     * @param view 目标View
     * @param sizeRatio 动画尺寸相对于View尺寸的比例 (0.1-1.0)
     * @param backgroundAlpha 背景透明度 (0-255)
     * @param durationMs 显示时长（毫秒）
     */
    public void showOnViewWithDuration(View view, float sizeRatio, int backgroundAlpha, boolean showBackground, long durationMs) {
        // A null view gets neither overlay nor delayed hide. The delayed hideFromView removes
        // whichever overlay the instance holds when it fires, which may be one shown after this
        // call.
        if (view == null) {
            return;
        }
        
        // 显示loading
        showOnView(view, sizeRatio, backgroundAlpha, showBackground);
        
        // 指定时长后隐藏
        view.postDelayed(this::hideFromView, durationMs);
    }
    
    /**
     * 在Activity上显示loading动画指定时长后自动隐藏
     * @param activity Activity实例
     * @param durationMs 显示时长（毫秒）
     */
    public void showWithDuration(Activity activity, long durationMs) {
        showWithDuration(activity, DEFAULT_ANIMATION_SIZE_DP, DEFAULT_BACKGROUND_ALPHA, DEFAULT_SHOW_BACKGROUND, durationMs);
    }
    
    /**
     * 在Activity上显示loading动画指定时长后自动隐藏
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     * @param durationMs 显示时长（毫秒）
     */
    public void showWithDuration(Activity activity, int animationSizeDp, long durationMs) {
        showWithDuration(activity, animationSizeDp, DEFAULT_BACKGROUND_ALPHA, DEFAULT_SHOW_BACKGROUND, durationMs);
    }
    
    /**
     * 在Activity上显示loading动画指定时长后自动隐藏
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     * @param backgroundAlpha 背景透明度 (0-255)
     * @param durationMs 显示时长（毫秒）
     */
    public void showWithDuration(Activity activity, int animationSizeDp, int backgroundAlpha, long durationMs) {
        showWithDuration(activity, animationSizeDp, backgroundAlpha, DEFAULT_SHOW_BACKGROUND, durationMs);
    }
    
    /**
     * 在Activity上显示loading动画指定时长后自动隐藏
     * @param activity Activity实例
     * @param animationSizeDp 动画大小（dp）
     * @param backgroundAlpha 背景透明度 (0-255)
     * @param durationMs 显示时长（毫秒）
     */
    public void showWithDuration(Activity activity, int animationSizeDp, int backgroundAlpha, boolean showBackground, long durationMs) {
        // The delayed hide runs even if the Activity is finishing by then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // 使用传入的activity显示loading
        show(activity, animationSizeDp, backgroundAlpha, showBackground);
        
        // 保存activity引用用于后续隐藏
        Activity targetActivity = activity;
        
        // 指定时长后隐藏
        activity.getWindow().getDecorView().postDelayed(() -> hideIfActive(this, targetActivity), durationMs);
    }
    
    /**
     * 隐藏Activity上的loading动画（如果Activity有效）
     */
    public static void hideIfActive(LoadingAnimationUtil util, Activity targetActivity) {
        // Runs from the task posted on the decor view; hide then removes whatever overlay the
        // instance holds at that moment, including one shown after the timed call or one laid over
        // a view.
        util.hideIfNotFinishing(targetActivity);
    }
    
    /**
     * 隐藏Activity上的loading动画（如果Activity有效）
     */
    private void hideIfNotFinishing(Activity targetActivity) {
        // A finishing Activity is not skipped, so its overlay is still released.
        if (targetActivity != null) {
            hide(targetActivity);
        }
    }
    
    /**
     * 隐藏loading动画
     * @param activity Activity实例
     */
    public void hide(Activity activity) {
        // Removal only happens while the container is attached, and from whichever parent holds
        // it, so overlays added by show(Activity) and showOnView are both removed.
        if (activity == null) {
            return;
        }
        
        try {
            if (container != null && container.getParent() != null) {
                if (lottieAnimationView != null) {
                    // Cancelling stops the infinite loop before the view is detached.
                    lottieAnimationView.cancelAnimation();
                }
                
                ViewGroup rootView = (ViewGroup) container.getParent();
                rootView.removeView(container);
                
                // Clearing the fields lets the next show start fresh; targetView is left as it is.
                container = null;
                lottieAnimationView = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 隐藏所有loading动画（包括View上的）
     */
    public void hideAll() {
        // Removes the current overlay whichever show method created it; any exception is absorbed
        // by the catch.
        try {
            // 隐藏View上的loading
            hideFromView();
            
            // 隐藏容器中的loading
            if (container != null && container.getParent() != null) {
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                }
                
                ViewGroup parent = (ViewGroup) container.getParent();
                if (parent != null) {
                    parent.removeView(container);
                }
                
                container = null;
                lottieAnimationView = null;
                targetView = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 隐藏View上的loading动画
     */
    public void hideFromView() {
        try {
            // Unlike hide, this needs no Activity and also clears a container that never got
            // attached, so it resets the fields whenever a container is held.
            if (container != null) {
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                }
                
                ViewGroup parent = (ViewGroup) container.getParent();
                if (parent != null) {
                    parent.removeView(container);
                }
                
                container = null;
                lottieAnimationView = null;
                targetView = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 将dp转换为px
     */
    private int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 120 dp at density 2.75 gives 330 px and 15 dp at 2.625
        // gives 39.375, so 39.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
