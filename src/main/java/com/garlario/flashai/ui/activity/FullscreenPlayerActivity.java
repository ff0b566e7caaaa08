/*
 * Plays one video full screen with the GSY player, taking the URL, start position, auto-play flag
 * and title from intent extras. onCreate hides the system bars and builds the player through
 * VideoConfigBuilder with a landscape lock and a seek to the passed position. It then wires the
 * back, fullscreen and lock handlers. Back defers to the fullscreen button while the orientation
 * helper reports screen type 0; otherwise it detaches the callbacks, releases all players and
 * finishes. Pause and resume are forwarded to the player before the base class runs.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.garlario.flash.obfuscated.ActivityTaskHandler;
import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.FullscreenClickListener;
import com.garlario.flash.obfuscated.VideoConfigBuilder;
import com.garlario.flash.obfuscated.VideoManager;
import com.garlario.flashai.R;
import com.garlario.flashai.widget.CustomGSYVideoPlayer;

/**
 * 专门用于承载全屏视频播放功能的Activity。
 * 主要功能：
 * 1. 作为一个独立的Activity，使用GSYVideoPlayer库来播放全屏视频。
 */
public class FullscreenPlayerActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /** 自定义的GSYVideoPlayer视频播放器组件 */
    public CustomGSYVideoPlayer player;
    /** 封装了横竖屏切换逻辑的工具类 */
    public OrientationUtils orientationUtils;
    /** 为true时在onDestroy中释放播放器 */
    public boolean isReleased;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);

        // 1. 获取从启动此界面的Intent中传递过来的视频信息
        String videoUrl = getIntent().getStringExtra("extra_video_url");
        // Missing extras default to position 0, the start of the video, and to auto-play on; a
        // missing URL or title comes through as null.
        long currentPosition = getIntent().getLongExtra("extra_position", 0L);
        boolean autoPlay = getIntent().getBooleanExtra("extra_auto_play", true);
        String title = getIntent().getStringExtra("extra_title");

        // 2. 初始化视频播放器
        player = findViewById(R.id.fullscreen_player);
        // Immersive sticky keeps the status and navigation bars hidden, and a swipe shows them
        // only briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // 3. 初始化OrientationUtils工具类
        //这个工具类负责处理横竖屏之间的切换。
        orientationUtils = new OrientationUtils(this, player);

        // 4. 设置播放器的控制栏自动隐藏时间
        player.setDismissControlTime(5000);

        // 5. 配置和初始化播放器
        VideoConfigBuilder configBuilder = new VideoConfigBuilder();
        // setSeekOnStart makes playback begin at currentPosition instead of the start, and caching
        // while playing is turned off.
        configBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekOnStart(currentPosition)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new ActivityTaskHandler(this, 1));
        configBuilder.build(player);

        // 6. 设置播放器控制栏上的事件监听器
        if (player.getBackButton() != null)
            player.getBackButton().setOnClickListener(new FullscreenClickListener(this, 0));

        if (player.getFullscreenButton() != null)
            player.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this, 1));
        // The player is marked as already full screen, so its own controls treat this view as the
        // full-screen one.
        player.setIfCurrentIsFullscreen(true);
        player.setLockClickListener(new CallbackAction(this, 10));
        // 7. 开始播放
        if (autoPlay)
            player.startPlayLogic();
    }

    /**
     * 拦截物理返回按钮的点击事件。
     * 处理逻辑：
     * 1. 如果屏幕类型为0且存在全屏按钮，则模拟点击全屏按钮。
     * 2. 否则移除播放回调、释放播放器并关闭Activity。
     */
    @Override
    public final void onBackPressed() {
        // 模拟点击全屏按钮
        if (orientationUtils.getScreenType() == 0 && player.getFullscreenButton() != null) {
            // The simulated click runs the fullscreen button's own listener, and the return keeps
            // the activity open.
            player.getFullscreenButton().performClick();
            return;
        }
        // 退出播放，关闭Activity
        player.setVideoAllCallBack(null);
        // The callback is cleared first, so the player no longer refers to the ActivityTaskHandler
        // set in onCreate while every player is released and the activity finishes.
        VideoManager.releaseAll();
        finish();
    }

    /**
     * Activity暂停时调用播放器的onVideoPause。
     */
    @Override
    public final void onPause() {
        player.onVideoPause();
        super.onPause();
    }

    /**
     * Activity恢复时调用播放器的onVideoResume。
     */
    @Override
    public final void onResume() {
        player.onVideoResume();
        super.onResume();
    }

    /**
     * Activity销毁时调用。
     */
    @Override
    public final void onDestroy() {
        // 仅在isReleased为true时才调用player.release()
        if (isReleased)
            player.release();

        // 释放OrientationUtils的监听器
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }
}
