/*
 * Builds and shows a full-width update dialog from a list of detail strings, then drives a
 * simulated download progress bar inside it. showUpdateDialog sets up the layout, sizes the window
 * and decorative icons from the screen size, adds one row per detail, and wires the two buttons.
 * Pressing the update button runs startProgressAnimation, which stores the dialog and its progress
 * views in static fields that updateProgress, runSimulatedDownload and resetProgress all share.
 * runSimulatedDownload sleeps between steps, so it must run off the main thread, and it posts each
 * updateProgress call to the main-thread handler. The loop stops once resetProgress clears
 * sProgressBar, which happens when the dialog window detaches or when dismissIfShowing runs.
 */
package com.garlario.flashai.utils;

import com.garlario.flash.obfuscated.UpdateDialogTask;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlario.flashai.R;

public class UpdateDialogUtils {
    /**
     * Bound to the main looper, so progress posts from the background loop and the delayed 100%
     * task both touch views on the UI thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 模拟下载进度（加速版）
     */
    private static void simulateDownloadProgress() {
        // 使用线程运行进度模拟，避免阻塞主线程
        new Thread(new UpdateDialogTask(0)).start();
    }

    /**
     * 执行模拟下载进度（后台线程）
     */
    public static void runSimulatedDownload() {
        // Progress grows by 1 up to 30, by 0.5 up to 60, by 0.3 up to 85, then by 0.2, with 50 ms
        // between steps. That is about 30 + 60 + 84 + 75 ≈ 249 steps, or roughly 12.5 s in total,
        // with later percentages coming more slowly.
        try {
            float progress = 0f;
            // 加速进度更新
            while (progress < 100 && sProgressBar != null) {
                // The value is read before it is incremented, and the loop exits once progress
                // reaches 100, so the highest value posted here is 99. The cast truncates, so 30.5
                // becomes 30 and the same percent can be posted several times during the slow
                // phases.
                final int currentProgress = (int) Math.min(progress, 100);
                // The value is copied into a final local because the lambda can only capture
                // effectively final variables.
                sHandler.post(() -> updateProgress(currentProgress));
                Thread.sleep(50); // 进度更新间隔50ms
                // 进度越大，增量越小
                if (progress < 30) {
                    progress += 1;
                } else if (progress < 60) {
                    progress += 0.5;
                } else if (progress < 85) {
                    progress += 0.3;
                } else {
                    progress += 0.2;
                }
            }
            // 确保进度到达100后完成操作
            if (sProgressBar != null) {
                // This runs only if sProgressBar is still set, that is, if no reset happened while
                // the loop was running.
                sHandler.post(new UpdateDialogTask(1));
            }
        } catch (InterruptedException e) {
            // An interrupt during sleep ends the loop here, and no completion task is posted.
            e.printStackTrace();
        }
    }

    /**
     * Set by startProgressAnimation and cleared by resetProgress; it shows the "N%" label.
     */
    private static TextView sProgressText;

    // 适配不同手机尺寸的图标大小
    private static void adjustIconSize(Dialog dialog, Context context) {
        // Casts context to Activity, so the caller must pass an Activity or this throws
        // ClassCastException. For a 1080 px wide screen: star 180, rocket 432, arrow 302 (302.4
        // truncated), and left-top 432 wide.
        DisplayMetrics metrics = new DisplayMetrics();
        ((android.app.Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // 根据屏幕宽度计算图标大小
        int starSize = screenWidth / 6;
        // Multiplying before dividing keeps integer precision: 1080 * 4 / 10 = 432.
        int rocketSize = screenWidth * 4 / 10;
        int arrowSize = (int) (screenWidth * 0.28);
        int leftTopSize = (int) (screenWidth * 0.4);

        // 应用到各图标
        ImageView star = dialog.findViewById(R.id.update_star);
        // Each icon is adjusted only if the layout contains it, so a missing id is skipped rather
        // than failing.
        if (star != null) {
            ViewGroup.LayoutParams params = star.getLayoutParams();
            params.width = starSize;
            params.height = starSize;
            star.setLayoutParams(params);
            
            // 调整五角星的上边距和左边距
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                // For a 180 px star this gives a top margin of 108 and a left margin of -36. The
                // negative margin shifts the star left past its parent's edge, and the casts
                // truncate toward zero.
                int moveUpSteps = (int) (starSize * 0.6); 
                int moveLeftSteps = (int) (starSize * -0.2); 
                mlp.topMargin = moveUpSteps;
                mlp.leftMargin = moveLeftSteps;
                star.setLayoutParams(mlp);
            }
        }

        ImageView rocket = dialog.findViewById(R.id.update_rocket);
        if (rocket != null) {
            ViewGroup.LayoutParams params = rocket.getLayoutParams();
            params.width = rocketSize;
            params.height = rocketSize;
            rocket.setLayoutParams(params);
            
            // 重新设置火箭的布局参数
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                rocket.setLayoutParams(mlp);
            }
        }

        ImageView arrow = dialog.findViewById(R.id.update_arrow);
        if (arrow != null) {
            ViewGroup.LayoutParams params = arrow.getLayoutParams();
            params.width = arrowSize;
            params.height = arrowSize;
            arrow.setLayoutParams(params);
            
            // 调整箭头图标的上边距和右边距
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                  // For an arrow size of 302: top margin 166 and right margin -75 (-75.5 truncated
                  // toward zero).
                  mlp.topMargin = (int) (arrowSize * 0.55); // 上边距为图标尺寸的0.55倍
                mlp.rightMargin = (int) (arrowSize * -0.25); // 右边距为图标尺寸的-0.25倍
                arrow.setLayoutParams(mlp);
            }
        }

        ImageView leftTop = dialog.findViewById(R.id.update_left_top);
        if (leftTop != null) {
            ViewGroup.LayoutParams params = leftTop.getLayoutParams();
            params.width = leftTopSize;
            // The height is one fifth of the width, so 432 wide gives 86 tall.
            params.height = (int) (leftTopSize * 0.2);
            leftTop.setLayoutParams(params);
            
            // 调整左上背景的上边距和左边距
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                // For a size of 432: top margin 43 and left margin -51 (-51.84 truncated).
                mlp.topMargin = (int) (leftTopSize * 0.1); // 上边距为尺寸的0.1倍
                mlp.leftMargin = (int) (leftTopSize * -0.12); // 左边距为尺寸的-0.12倍
                leftTop.setLayoutParams(mlp);
            }
            
            // 根据左上背景尺寸调整内容容器的上边距
            View contentContainer = dialog.findViewById(R.id.update_content_container);
            // The container's top margin is derived from the left-top size, so it is only changed
            // when the left-top view exists.
            if (contentContainer != null) {
                ViewGroup.LayoutParams containerParams = contentContainer.getLayoutParams();
                if (containerParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams containerMlp = (ViewGroup.MarginLayoutParams) containerParams;
                    int oneStepSize = (int) (leftTopSize * 0.3); // 左上背景尺寸的0.3倍
                    int downTwoSteps = (int) (oneStepSize * 0.5); // 再加上其一半
                    // For a size of 432: one step is 129 (129.6 truncated), half of that is 64,
                    // and the top margin becomes 193, about 0.45 of the size.
                    containerMlp.topMargin = oneStepSize + downTwoSteps;
                    contentContainer.setLayoutParams(containerMlp);
                }
            }
        }
    }

    /**
     * These fields reference one dialog's views at a time. startProgressAnimation fills them,
     * updateProgress and runSimulatedDownload read them, and resetProgress nulls them all.
     */
    private static Dialog sCurrentDialog;
    private static ProgressBar sProgressBar;
    private static TextView sProgressIndicator;

    // 显示更新弹窗
    public static Dialog showUpdateDialog(Context context, String title, String[] updateDetails,
                                         OnUpdateDialogListener later, OnUpdateDialogListener now) {
        // 默认不设置为强制更新
        return showUpdateDialog(context, title, updateDetails, false, later, now);
    }

    // 重载方法，支持设置是否强制更新
    public static Dialog showUpdateDialog(Context context, String title, String[] updateDetails, boolean isForceUpdate,
                                         OnUpdateDialogListener later, OnUpdateDialogListener now) {
        // requestWindowFeature must come before setContentView; Android rejects window features
        // requested after content is added.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog_layout);

        // 设置Dialog窗口属性
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;
            // Taller screens get a smaller fraction. A 2400 px screen gives 0.55 × 2400 = 1320,
            // with y = -1320 / 9 = -146. A 1920 px screen gives 0.65 × 1920 = 1248, with y = -138.
            layoutParams.height = (int) (screenHeight * (screenHeight > 2000 ? 0.55f : 0.65f));
            // With CENTER gravity, a negative y moves the window up from the center.
            layoutParams.y = -layoutParams.height / 9; // 窗口上移高度的1/9
            window.setAttributes(layoutParams);

            // 调整背景布局向左右都有间隔
            View updateMain = dialog.findViewById(R.id.update_main);
            if (updateMain != null) {
                // The threshold is checked on raw pixel width, and the 50 or 40 dp margin is then
                // converted to pixels. For example, 1440 px wide at density 3.5 gives 175 px.
                int margin = (int) ((screenWidth > 1080 ? 50 : 40) * context.getResources().getDisplayMetrics().density); // 根据屏幕宽度设置间隔
                // This cast is unchecked, so update_main's parent must supply MarginLayoutParams.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) updateMain.getLayoutParams();
                params.leftMargin = margin;
                params.rightMargin = margin;
                updateMain.setLayoutParams(params);
            }
        }

        // 设置内容
        LinearLayout contentList = dialog.findViewById(R.id.update_content_list);
        // Clears any children already in the layout so that only the rows for updateDetails
        // remain.
        contentList.removeAllViews(); // 清空原有内容

        // 添加更新内容项
        for (int i = 0; i < updateDetails.length; i++) {
            // 创建容器布局，调整间距
            LinearLayout container = new LinearLayout(context);
            // Each detail becomes one horizontal row holding a star icon and a text view.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 调整间距，确保文字和图标不会重叠
            if (i < updateDetails.length - 1) {
                // Only rows before the last get the 6 dp bottom gap, so no space is left under the
                // final row.
                containerParams.bottomMargin = (int) (6 * context.getResources().getDisplayMetrics().density); // 项目之间的间距
            }
            container.setLayoutParams(containerParams);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // 设置容器内容垂直居上对齐
            container.setGravity(android.view.Gravity.TOP);
            // 创建星星图标，调整统一间距
            ImageView star = new ImageView(context);
            // The 8 dp icon gets a 7 dp top margin (set below) so it lines up with the first text
            // line rather than the row's top.
            int starSize = (int) (8 * context.getResources().getDisplayMetrics().density); // 星星图标大小
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(starSize, starSize);
            // 设置图标垂直居上对齐，确保所有星星在同一水平线上
            starParams.gravity = android.view.Gravity.TOP;
            // 调整星星图标的顶部边距，确保与文本第一行居中对齐
            int topMargin = (int) (7 * context.getResources().getDisplayMetrics().density); // 7dp的顶部边距
            starParams.topMargin = topMargin;
            star.setLayoutParams(starParams);
            star.setImageResource(R.drawable.ic_update_line_star);

            // 创建文本，调整统一间距
            TextView content = new TextView(context);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 确保与星星图标之间的间距合理且一致
            contentParams.leftMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
            
            // 检查是否包含全角冒号，如果包含则对冒号前的标题进行加粗处理
            String itemText = updateDetails[i];
            // Only the full-width colon triggers this split. Splitting with limit 2 keeps later
            // colons in the body: "标题：A：B" becomes a bold "标题：", a line break, then "A：B". A colon
            // at the very end leaves an empty body.
            if (itemText.contains("：")) {
                // 将文本按照第一个冒号分割成两部分
                String[] parts = itemText.split("：", 2);
                // 创建SpannableStringBuilder
                android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
                
                // 添加冒号前的标题部分并加粗
                android.text.SpannableString titleSpan = new android.text.SpannableString(parts[0] + "：");
                titleSpan.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, titleSpan.length(), 0);
                builder.append(titleSpan);
                
                // 添加换行符
                builder.append("\n");
                
                // 添加冒号后的内容部分（设置为较浅的颜色，与标题形成对比）
                android.text.SpannableString contentSpan = new android.text.SpannableString(parts[1]);
                // This span colors the body and overrides the text color set on the view; the bold
                // title keeps the view's color.
                contentSpan.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#444444")), 0, contentSpan.length(), 0);
                builder.append(contentSpan);
                
                // 设置文本
                content.setText(builder);
            } else {
                // 不包含冒号时，使用原来的文本
                content.setText(itemText);
            }
            
            // The single-argument setTextSize uses sp units.
            content.setTextSize(14); // 中等字体大小
            content.setTextColor(Color.parseColor("#000000")); // 黑色字体
            // 调整行高
            content.setLineSpacing(0, 1.43f); // 行间距 1.43
            // 禁用行间距中的额外间距，减少上下间距
            content.setIncludeFontPadding(false);
            content.setLayoutParams(contentParams);

            container.addView(star);
            container.addView(content);
            contentList.addView(container);
        }

        // 处理按钮点击
        TextView laterBtn = dialog.findViewById(R.id.update_later);
        // 根据是否强制更新决定是否显示"稍后再说"按钮
        if (isForceUpdate) {
            // 强制更新时隐藏"稍后再说"按钮
            laterBtn.setVisibility(View.GONE);
        } else {
            // The later callback runs before dismiss. This path never calls
            // startProgressAnimation, so the static fields are left untouched.
            laterBtn.setOnClickListener(v -> {
                if (later != null) {
                    later.onButtonClick();
                }
                dialog.dismiss();
            });
        }

        TextView nowBtn = dialog.findViewById(R.id.update_now);
        // The caller's callback runs first, then the progress view replaces the buttons. Disabling
        // both buttons blocks a second start of the simulation.
        nowBtn.setOnClickListener(v -> {
            if (now != null) {
                now.onButtonClick();
            }
            startProgressAnimation(dialog);
            nowBtn.setEnabled(false);
            dialog.findViewById(R.id.update_later).setEnabled(false);
        });

        // 调整图标大小，适配不同尺寸的手机
        adjustIconSize(dialog, context);

        // 强制更新时禁止返回键取消，始终禁止点击外部取消
        dialog.setCancelable(!isForceUpdate);
        // Touching outside never cancels the dialog; the back key cancels it only when the update
        // is not forced.
        dialog.setCanceledOnTouchOutside(false);

        // The dialog is returned even when the activity is finishing and the dialog was not shown.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    // "稍后再说"按钮点击
    public static void onLaterClick(OnUpdateDialogListener later, Dialog dialog, View v) {
        // Does the same as the later button's listener: the optional callback, then dismiss.
        if (later != null) {
            later.onButtonClick();
        }
        dialog.dismiss();
    }

    // "立即更新"按钮点击
    public static void onUpdateNowClick(Dialog dialog, TextView nowBtn, View v) {
        // Does the same as the update button's listener, except that no listener is invoked.
        startProgressAnimation(dialog);
        nowBtn.setEnabled(false);
        dialog.findViewById(R.id.update_later).setEnabled(false);
    }

    // 启动 "立即更新" 操作
    private static void startProgressAnimation(Dialog dialog) {
        // 保存对话框引用和初始化控件引用
        sCurrentDialog = dialog;
        // Each call adds another detach listener to this dialog's decor view.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 对话框窗口移除时（返回键取消或页面销毁）重置静态引用
            dialogWindow.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check stops a stale listener from an older dialog from clearing
                    // the state of a newer one.
                    if (sCurrentDialog == dialog) {
                        resetProgress();
                    }
                }
            });
        }
        // These views are used without null checks, so the layout must contain all of these ids.
        FrameLayout progressContainer = dialog.findViewById(R.id.update_progress_container);
        sProgressBar = dialog.findViewById(R.id.update_progress_bar);
        sProgressIndicator = dialog.findViewById(R.id.update_progress_indicator);
        sProgressText = dialog.findViewById(R.id.update_progress_text);
        View buttonContainer = dialog.findViewById(R.id.button_container);
        
        // 隐藏按钮区域
        buttonContainer.setVisibility(View.GONE);
        // 显示进度条区域
        progressContainer.setVisibility(View.VISIBLE);
        
        // 初始化进度为0
        sProgressBar.setMax(100);
        // Starting at 0 with a max of 100 matches the percent scale that updateProgress clamps to.
        sProgressBar.setProgress(0);
        sProgressIndicator.setVisibility(View.VISIBLE);
        sProgressText.setText("0%");
        
        // 开始模拟进度
        simulateDownloadProgress();
    }

    // 更新进度
    public static void updateProgress(int progress) {
        // 空指针检查
        if (sCurrentDialog == null || !sCurrentDialog.isShowing() || sProgressBar == null || 
            sProgressIndicator == null || sProgressText == null) {
            // Posts that arrive after a reset or dismissal are dropped here, so queued updates
            // from the background loop do nothing once the dialog is gone.
            return;
        }
        
        // 确保进度在0-100范围内
        progress = Math.max(0, Math.min(100, progress));
        
        // 更新进度条
        sProgressBar.setProgress(progress);
        
        // 更新进度点位置
        int progressBarWidth = sProgressBar.getWidth();
        int indicatorWidth = sProgressIndicator.getWidth();
        // The indicator slides across the width not covered by itself. For a bar of 800 and an
        // indicator of 40 at 50%, the shift is 380. Before layout both widths are 0, so the shift
        // stays 0.
        float translationX = (float) (progressBarWidth - indicatorWidth) * progress / 100;
        sProgressIndicator.setTranslationX(translationX);
        
        // 更新进度文本
        sProgressText.setText(progress + "%");
        
        // 当进度达到100%时，延迟200毫秒后关闭对话框
        if (progress == 100) {
            // Only an exact 100 schedules this. Because the loop posts at most 99, reaching it
            // needs an explicit updateProgress(100), as completeProgress makes.
            sHandler.postDelayed(new UpdateDialogTask(2), 200);
        }
    }

    // 将进度设为100%
    public static void completeProgress() {
        // 确保进度条达到100%
        updateProgress(100);
    }

    // 重置进度条和对话框状态
    public static void resetProgress() {
        // Each view is null-checked because a reset can run before any progress started, or run a
        // second time after the fields were cleared.
        if (sProgressBar != null) {
            sProgressBar.setProgress(0);
        }
        if (sProgressIndicator != null) {
            sProgressIndicator.setTranslationX(0);
        }
        if (sProgressText != null) {
            sProgressText.setText("0%");
        }
        // 重置静态引用
        sCurrentDialog = null;
        // Clearing sProgressBar makes runSimulatedDownload's loop stop at its next check and skip
        // the completion post.
        sProgressBar = null;
        sProgressIndicator = null;
        sProgressText = null;
    }

    // 关闭正在显示的对话框并重置状态
    public static void dismissIfShowing() {
        // Acts only on a dialog that entered progress mode; a dialog that only showed its buttons
        // is not tracked in sCurrentDialog.
        if (sCurrentDialog != null && sCurrentDialog.isShowing()) {
            sCurrentDialog.dismiss();
            // 重置状态
            resetProgress();
        }
    }

    // 监听器接口
    public interface OnUpdateDialogListener {
        /**
         * Called when the matching dialog button is pressed, before the dialog reacts.
         */
        void onButtonClick();
    }

    // 进度更新监听器接口
    public interface OnProgressUpdateListener {
        void onProgressStart();
        void onProgressUpdate(int progress);
        void onProgressComplete();
    }
}
