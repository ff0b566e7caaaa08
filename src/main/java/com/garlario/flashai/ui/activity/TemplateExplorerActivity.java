/*
 * Shows the details of one template, identified by the "template_id" extra: skeleton layout,
 * cover, video preview and description. It also lets the user start a same-style creation that
 * costs pointCost points. Setup that needs the window is deferred to an AnimatedPostRunnable with
 * code 9 posted on the decor view. Playback is gated by two flags: scheduleVideoPlayback acts only
 * when isPageReady and isVideoReady are both true, then replaces any pending TemplateExplorerTask
 * with a new one delayed 300 ms. createSameVideo checks the isCreating guard and the counter in
 * FlashDreamApplication before sending its request, whose response goes to TemplateDetailCallback.
 */
package com.garlario.flashai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlario.flash.obfuscated.AnimatedPostRunnable;
import com.garlario.flash.obfuscated.TemplateDetailCallback;
import com.garlario.flash.obfuscated.TemplateExplorerTask;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.VideoManager;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.widget.NoOperationVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板探索界面
 * 使用骨架屏布局
 * 创作同款模板详情页面
 */
public class TemplateExplorerActivity extends BaseActivity {

    /**
     * 默认常量
     */
    public static final int defaultMode = 0;
    /** Read by click handlers so that the class is initialised. */
    public static int CLASS_INIT;
    public static int explorerInitMarker;

    /**
     * 模板封面
     */
    public ImageView coverImage;
    /**
     * 模板缩略图
     */
    public ImageView thumbnailImage;
    /**
     * 动画视图
     */
    public View animatedView;
    /**
     * 视频播放器容器
     */
    public FrameLayout videoContainer;
    /**
     * 模板标题文字2
     */
    public TextView titleText2;
    /**
     * 模板描述文字
     */
    public TextView descriptionText;
    /**
     * 模板时长文字
     */
    public TextView durationText;

    /**
     * 视频播放器
     */
    public NoOperationVideoPlayer videoPlayer;

    /**
     * 模板ID
     */
    public String templateId;
    /**
     * 模板名称
     */
    public String templateName;
    /** 模板视频URL */
    public String templateVideo;
    /**
     * 模板封面URL
     */
    public String templateCover;

    /**
     * 页面是否已准备好
     */
    public boolean isPageReady = false;
    /**
     * 视频是否已准备好
     */
    public boolean isVideoReady = false;
    /**
     * 价格文字
     */
    public TextView pointsText;
    /**
     * 积分消耗数量
     */
    public int pointCost = 35;

    /**
     * 是否正在加载数据
     */
    public boolean isLoading = false;

    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;

    /**
     * 主线程Handler
     */
    public final Handler handler = new Handler();

    /**
     * 模板标题文字
     */
    public TextView titleText;
    /**
     * 是否正在创建
     */
    public boolean isCreating = false;

    /**
     * 定时任务（用于延迟播放视频）
     */
    public TemplateExplorerTask scheduledTask;

    /** 详情文字：提示词、使用次数、作者、类型 */
    public TextView promptTextView;
    public TextView createCountText;
    public TextView subtitleText;
    public TextView authorText;
    /** 模板图片容器、模板图片、作者头像 */
    public FrameLayout templateContainer;
    public ImageView templateImageView;
    public ImageView avatarImageView;
    /** 分享链接、文字、图片 */
    public String shareLink;
    public String shareText;
    public String shareImage;
    /** 页面内容容器、加载后淡入的信息区 */
    public View contentContainer;
    public View revealView;
    /** 模板图片是否已加载（成功或失败） */
    public boolean isContentReady = false;
    /** 关闭会员弹窗后放行一次 */
    public boolean vipCheckBypassed = false;

    /** 头部视图 */
    public View headerView;
    /** 底部视图 */
    public View footerView;

    /**
     * {@inheritDoc}
     * 初始化布局和标题栏，读取模板ID
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏（隐藏标题区域）
        setTransparentStatusBar();
        setContentView(R.layout.activity_template_explorer_skeleton);
        setTransparentNavigationBar(defaultMode);

        // 获取模板ID
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing. The id is also copied to
        // FlashDreamApplication.instance.cachedText, so that shared field holds the most recently
        // opened template's id.
        templateId = intent.getStringExtra("template_id");
        FlashDreamApplication.instance.cachedText = templateId;

        // 初始化标题栏
        setupTitleBar("创作同款", true, true);
        setTitleTextVisible(false);
        setTitleBarVisible(true);

        // Deferred through the decor view's message queue, so the code-9 task runs after onCreate
        // returns and the window is attached.
        getWindow().getDecorView().post(new AnimatedPostRunnable(this, 9));
    }

    /**
     * {@inheritDoc}
     * 结束当前Activity
     */
    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     * 根据底部导航栏高度调整底部占位View
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 查找底部占位View
            View bottomSpace = findViewById(R.id.bottom_space);
            if (bottomSpace != null) {
                // 获取底部导航栏高度
                int navigationBarHeight = NavigationBarUtils.getBottomInsetHeight();
                // A height of zero or less hides the spacer. A positive inset such as 126 px
                // becomes the spacer's exact height.
                if (navigationBarHeight > 0) {
                    // 设置占位View高度为底部导航栏高度
                    ViewGroup.LayoutParams params = bottomSpace.getLayoutParams();
                    params.height = navigationBarHeight;
                    bottomSpace.setLayoutParams(params);
                    bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    // 否则隐藏占位View
                    bottomSpace.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * 清理资源
     */
    @Override
    public final void onDestroy() {
        if (handler != null) {
            // Passing null drops every pending runnable, including a scheduledTask still waiting
            // out its 300 ms delay.
            handler.removeCallbacksAndMessages(null);
        }

        VideoManager.release();

        // 清理动画
        if (coverImage != null) {
            coverImage.clearAnimation();
        }
        if (animatedView != null) {
            animatedView.clearAnimation();
        }

        // 释放播放器
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }

        // 释放Dialog
        if (loadingDialog != null) {
            // The dialog is dismissed and released only when its e field is not 3; when it is 3,
            // the reference is kept.
            if (loadingDialog.e != 3) {
                loadingDialog.b();
                loadingDialog = null;
            }
        }

        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     * 暂停视频播放
     */
    @Override
    public final void onPause() {
        super.onPause();
        // 暂停视频
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * {@inheritDoc}
     * 恢复视频播放
     */
    @Override
    public final void onResume() {
        super.onResume();
        // 恢复视频
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * 检查页面和视频是否都准备好，如果是则调度视频播放
     */
    public static void scheduleVideoPlayback(TemplateExplorerActivity activity) {
        // Callers may invoke this after each readiness change. Only a call that finds both flags
        // true goes on to schedule playback.
        if (!activity.isPageReady || !activity.isVideoReady) {
            return; // 等待所有任务完成
        }

        // 移除之前的任务
        if (activity.scheduledTask != null) {
            // Cancelling the earlier task means repeated calls leave only the latest 300 ms timer
            // pending, so playback is scheduled once.
            activity.handler.removeCallbacks(activity.scheduledTask);
        }

        // 延迟300ms执行
        activity.scheduledTask = new TemplateExplorerTask(activity, 1);
        // The task is kept in scheduledTask so the next call can cancel it.
        activity.handler.postDelayed(activity.scheduledTask, 300);
    }

    /**
     * 模板图片加载结束后，内容就绪，调度信息区显示
     */
    public static void checkAndShowContent(TemplateExplorerActivity activity) {
        // isVideoReady is overwritten with isContentReady, so a false isContentReady also clears a
        // previously set isVideoReady.
        activity.isVideoReady = activity.isContentReady;
        scheduleVideoPlayback(activity);
    }

    /**
     * 创建同款视频
     * 检查创作值并创建同款
     */
    public final void createSameVideo() {
        // 防止重复创建
        if (isCreating) {
            return;
        }

        // 检查创作值是否足够
        int currentPrice = FlashDreamApplication.instance.counter;
        // Example: with the default pointCost of 35, a counter of 34 shows the recharge toast and
        // sends nothing, while 35 goes ahead.
        if (currentPrice < pointCost) {
            ToastUtil.show("当前创作值已不足,请前往充值");
            return;
        }

        // 设置状态为正在创建
        isCreating = true;

        // 显示加载弹窗
        loadingDialog.o();

        // 准备请求参数
        Map<String, Object> params = new HashMap<>(2);
        // The two entries are serialized to a JSON object and wrapped as the request body for
        // createSame.
        params.put("templateId", templateId);
        params.put("points", pointCost);

        // 发送创建同款请求
        NetworkManager.getIns().createService(AIDataApi.class).createSame(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(params)))
                .enqueue(new TemplateDetailCallback(this, 1));
    }

}
