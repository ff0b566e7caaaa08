/*
 * Drives the storyboard render page. It reads title, recordId and lenNum from the Intent, draws
 * two bordered progress nodes and lists storyboard cards. It also lets the user set voice actor,
 * subtitle toggle, subtitle font and background music before the render button is pressed. Font
 * options are read from a local cache and then requested from the network under a cache key
 * derived from the request URL, and draft content for recordId goes to StoryboardRenderCallback.
 * Voice picks are staged in audioName, audioId and audioUrl and copied to voiceActor,
 * voiceReferenceText and voiceUrl only on confirm. playbackTask is posted on resume and removed on
 * pause, and the MediaPlayer is released on destroy.
 */
package com.garlario.flashai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flash.obfuscated.AnimatedPostRunnable;
import com.garlario.flash.obfuscated.BottomSheetDismissListener;
import com.garlario.flash.obfuscated.BottomSheetShowListener;
import com.garlario.flash.obfuscated.GradientBorderDrawable;
import com.garlario.flash.obfuscated.OpenIdRequestTask;
import com.garlario.flash.obfuscated.ResultFactory;
import com.garlario.flash.obfuscated.StoryboardCardAdapter;
import com.garlario.flash.obfuscated.StoryboardRenderCallback;
import com.garlario.flash.obfuscated.StoryboardRenderClickListener;
import com.garlario.flash.obfuscated.StringPair2;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.model.common.FontBean;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.utils.DialogAnimationUtils;
import com.garlario.flashai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 分镜绘制页面
 * 分镜渲染（生成流程）
 */
public class StoryboardRenderActivity extends BaseActivity {

    /**
     * 默认模式
     */
    public static final int defaultMode = 0;

    /**
     * 页面标题，默认为 "分镜绘制"，可由 Intent 传入
     */
    public String title = "分镜绘制";

    /**
     * 配音员名称
     */
    public String voiceActor = null;

    /**
     * 节点1容器：故事生成（带边框的容器）
     */
    public LinearLayout generationNode;
    public String subtitleText = null;

    /**
     * 节点2容器：分镜渲染（带边框的容器）
     */
    public LinearLayout renderingNode;
    public String imageUrl = null;

    /**
     * RecyclerView 列表
     */
    public RecyclerView settingsList;
    /**
     * 适配器
     */
    public StoryboardCardAdapter configAdapter;
    public String styleName = null;

    public List<FontBean> fontOptions;
    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;

    /**
     * 是否生成字幕
     */
    public boolean subtitleEnabled = false;
    /**
     * 选中的字幕字体
     */
    public String subtitleFont = "思源黑体";
    /**
     * 背景音乐
     */
    public BgmBean selectedBgm;
    /**
     * 记录ID
     */
    public String recordId = "";
    /**
     * 故事长度
     */
    public int storyLength;

    /**
     * 字体列表
     */
    public final ArrayList fontItems = new ArrayList<>();

    /**
     * MediaPlayer实例
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * 是否正在播放
     */
    public boolean isPlaying = false;

    /**
     * {@inheritDoc}
     * 加载布局，初始化视图、对话框和数据
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_storyboard_render);
        adjustBottomSpace();

        // 从 Intent 获取标题、记录ID和故事长度
        Intent intent = getIntent();
        // Each extra is read only when present, so the defaults stay otherwise: title "分镜绘制",
        // recordId the empty string, storyLength 0.
        if (intent != null && intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent != null && intent.hasExtra("recordId")) {
            recordId = intent.getStringExtra("recordId");
        }
        if (intent != null && intent.hasExtra("lenNum")) {
            storyLength = intent.getIntExtra("lenNum", 0);
        }

        // 设置透明状态栏（隐藏标题区域）
        setTransparentStatusBar();
        // 使用 title 作为标题
        setupTitleBarWithBackground(title, true);
        setTransparentNavigationBar(defaultMode);

        // 初始化任务节点
        generationNode = findViewById(R.id.node_story_generation);
        renderingNode = findViewById(R.id.node_storyboard_rendering);

        // 设置渐变边框背景
        generationNode.setBackground(createBorderBackground());
        // Each node gets its own drawable instance from createBorderBackground, because a Drawable
        // keeps per-instance bounds and state and sharing one would tie the two views together.
        renderingNode.setBackground(createBorderBackground());

        // 初始化设置列表
        settingsList = findViewById(R.id.rv_story_settings);
        settingsList.setLayoutManager(new LinearLayoutManager(this));
        configAdapter = new StoryboardCardAdapter(this);
        settingsList.setAdapter(configAdapter);

        // 设置各项点击事件
        findViewById(R.id.voice_actor_container).setOnClickListener(new StoryboardRenderClickListener(this, 1));
        // Codes 1 to 4 map the voice actor, subtitle toggle, subtitle font and background music
        // rows to the listener. Code 0 is the render button below.
        findViewById(R.id.generate_subtitle_container).setOnClickListener(new StoryboardRenderClickListener(this, 2));
        findViewById(R.id.subtitle_font_container).setOnClickListener(new StoryboardRenderClickListener(this, 3));
        findViewById(R.id.background_music_container).setOnClickListener(new StoryboardRenderClickListener(this, 4));
        View renderVideoButton = findViewById(R.id.render_video_button);
        // Only the render button is null-checked. The four containers above are dereferenced
        // directly and must exist in the layout.
        if (renderVideoButton != null) {
            renderVideoButton.setOnClickListener(new StoryboardRenderClickListener(this, 0));
        }

        // 初始化 Loading Dialog
        OpenIdRequestTask dialogConfig = new OpenIdRequestTask(5);
        // Both state and payload of the code-5 config object are set to FALSE before the object is
        // attached to the dialog as a_4.
        dialogConfig.state = dialogConfig.payload = Boolean.FALSE;
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.a_4 = dialogConfig;
        loadingDialog = dialog;

        // 加载字体列表
        loadFontList();

        // 加载草稿内容
        loadDraftContent();

        // 刷新配音员值显示
        refreshVoiceActor();

        // 刷新背景音乐值显示
        TextView backgroundMusicValue = findViewById(R.id.background_music_value);
        // Nothing earlier in onCreate assigns selectedBgm, so unless a callback has already set
        // it, the row shows "未选择".
        if (backgroundMusicValue != null) {
            if (selectedBgm != null) {
                backgroundMusicValue.setText(selectedBgm.getBgmName());
            } else {
                backgroundMusicValue.setText("未选择");
            }
        }

        // 刷新生成字幕值显示
        TextView generateSubtitleValue = findViewById(R.id.generate_subtitle_value);
        if (generateSubtitleValue != null) {
            // With the field default false this starts as "关闭".
            generateSubtitleValue.setText(subtitleEnabled ? "开启" : "关闭");
        }

        // 按字幕开关初始化配音员和字幕字体的状态
        View subtitleFontContainer = findViewById(R.id.subtitle_font_container);
        View voiceActorContainer = findViewById(R.id.voice_actor_container);
        if (subtitleFontContainer != null) {
            // Voice actor and subtitle font are enabled together only when subtitles are on. With
            // the default false, both rows start disabled.
            ResultFactory.setViewEnabled(subtitleFontContainer, subtitleEnabled);
        }
        if (voiceActorContainer != null) {
            ResultFactory.setViewEnabled(voiceActorContainer, subtitleEnabled);
        }
    }

    /**
     * {@inheritDoc}
     * 页面销毁时释放资源
     */
    @Override
    public final void onDestroy() {
        // 释放MediaPlayer资源
        if (mediaPlayer != null) {
            // The player is stopped before release, and the field is nulled so later null checks,
            // such as the one in applyVoiceActor, skip it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     * 移除播放任务
     */
    @Override
    public final void onPause() {
        super.onPause();
        // playbackTask is removed from the handler while the page is paused; onResume posts it
        // again.
        handler.removeCallbacks(playbackTask);
    }

    /**
     * {@inheritDoc}
     * 投递播放任务
     */
    @Override
    public final void onResume() {
        super.onResume();
        handler.post(playbackTask);
    }

    /**
     * {@inheritDoc}
     * 窗口获得焦点时更新底部导航栏
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateBottomNavigation();
        }
    }

    /**
     * 主线程Handler
     */
    public final Handler handler = new Handler();
    public boolean isDialogShowing;

    /** True while user/compositeVideo runs. */
    public boolean isCompositing;
    /** True once every lens of the draft has its image. */
    public boolean isStoryboardReady;
    /** The voice actor's sample and text, taken with voiceActor when the voice dialog is confirmed. */
    public String voiceUrl;
    public String voiceReferenceText;
    /** The voice picked in the open voice dialog (name, reference text, sample url) and the sample playing. */
    public String audioName;
    public String audioId;
    public String audioUrl;
    public String playingUrl;

    /** Confirm of the voice dialog: the picked voice becomes the video's voice actor. */
    public final void applyVoiceActor() {
        // A confirm with nothing picked keeps the current voice but still pauses any playing
        // sample and refreshes the label. audioId is stored as the reference text.
        if (audioName != null) {
            voiceActor = audioName;
            voiceReferenceText = audioId;
            voiceUrl = audioUrl;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        refreshVoiceActor();
    }

    /** Called after a pick in the voice dialog. */
    public final void refreshViews() {
        // Only the voice actor label is refreshed; the other rows keep their text.
        refreshVoiceActor();
    }

    /** Sets up a bottom sheet of this page before it shows. */
    public final void registerDialog(BottomSheetDialog dialog) {
        setupBottomSheet(dialog);
    }

    /**
     * onResume 时投递、onPause 时移除的任务
     */
    public final AnimatedPostRunnable playbackTask = new AnimatedPostRunnable(this, 8);

    /**
     * 根据字体名称解析资源名称
     *
     * @param fontName 字体名称
     * @return 资源名称（如 "font_medium"）
     */
    public static String resolveFontResource(String fontName) {
        // Matches by substring in this fixed order, so a name containing several keys gets the
        // first hit; fontName must be non-null. Example: "思源黑体 Bold" gives "font_source_han_sans",
        // and an unknown name falls back to "font_medium".
        if (fontName.contains("站酷高端黑")) return "font_zcool_gdh";
        else if (fontName.contains("阿里巴巴普惠体")) return "font_alibaba_puhuiti";
        else if (fontName.contains("阿里妈妈刀隶体")) return "font_alibaba_daoliti";
        else if (fontName.contains("阿里妈妈东方大楷")) return "font_alibaba_dongfangdakai";
        else if (fontName.contains("阿里妈妈数黑体")) return "font_alibaba_shuheiti";
        else if (fontName.contains("钉钉进步体")) return "font_dingtalk_jinbuti";
        else if (fontName.contains("思源黑体")) return "font_source_han_sans";
        return "font_medium";
    }

    /**
     * 创建渐变边框背景
     */
    public final GradientBorderDrawable createBorderBackground() {
        // 从资源中获取渐变颜色
        int startColor = getResources().getColor(R.color.progress_node_border_start);
        int endColor = getResources().getColor(R.color.progress_node_border_end);
        int[] gradientColors = new int[]{startColor, endColor};
        // 填充颜色为白色，透明度8%
        int fillColor = Color.parseColor("#14FFFFFF");
        int[] fillColors = new int[]{fillColor, fillColor};

        // Sizes are written in dp and scaled by display density. At density 3 the border is 3 px
        // and each corner radius is about 77.14 px (25.71429 × 3).
        float density = getResources().getDisplayMetrics().density;
        float borderWidth = 1f * density; // 1dp
        float radius = density * 25.71429f;
        // All eight entries hold the same radius, so every corner is rounded equally.
        float[] cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        return new GradientBorderDrawable(
                gradientColors,
                fillColors,
                borderWidth,
                cornerRadii,
                1,
                1
        );
    }

    /**
     * 加载草稿内容
     */
    public final void loadDraftContent() {
        // The empty list goes to the callback together with the draft response for recordId. With
        // the default empty recordId the request is still sent.
        ArrayList storyboardData = new ArrayList<>();
        // 请求草稿详情
        NetworkManager.getIns().createService(AIDataApi.class).getDraftContent(recordId)
                .enqueue(new StoryboardRenderCallback(this, storyboardData));
    }

    /**
     * 配置底部弹窗的Window、动画以及显示和关闭监听
     */
    public final void setupBottomSheet(BottomSheetDialog sheet) {
        // Window flags are set only when the dialog already has a window. The style, animation and
        // listeners below apply either way.
        if (sheet.getWindow() != null) {
            // 设置透明背景，让自定义动画完全控制显示效果
            sheet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 开启硬件加速
            sheet.getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            );
            // 设置 FLAG_LAYOUT_NO_LIMITS 标志，使弹窗可以超出底部导航栏区域
            sheet.getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

        // 使用 BaseActivity 的统一设置
        BaseActivity.applyDialogWindowStyle(sheet, null);
        // 应用自定义动画
        DialogAnimationUtils.setBottomSheetDialogAnimation(sheet);

        // 添加dismiss监听器
        sheet.setOnDismissListener(new BottomSheetDismissListener(this));

        // 添加show监听器
        sheet.setOnShowListener(new BottomSheetShowListener(this, sheet));
    }

    /**
     * 刷新字幕字体显示
     */
    public final void refreshSubtitleFont() {
        ImageView subtitleFontValue = findViewById(R.id.subtitle_font_value);
        if (subtitleFontValue != null) {
            ArrayList fonts = fontItems;
            String font = subtitleFont;

            try {
                // A null or empty subtitleFont falls back to "思源黑体" for both the content
                // description and the image lookup.
                if (font == null || font.isEmpty()) {
                    font = "思源黑体";
                }

                // 设置contentDescription以提高可访问性
                String finalFont = font;
                subtitleFontValue.setContentDescription(finalFont);

                try {
                    Context context = subtitleFontValue.getContext();
                    // This default image name is used when no fontItems entry has a first value
                    // equal to the font. Otherwise the loop takes the first matching pair's second
                    // value.
                    String fontImageName = "font_source_han_sans";

                    // 根据fonts列表来判断字体，找到对应的图片名称
                    for (Object item : fonts) {
                        // fontItems is a raw list and every element must be a StringPair2. A
                        // failing cast is caught below and the view shows a transparent image.
                        StringPair2 fontItem = (StringPair2) item;
                        if (fontItem.first.equals(finalFont)) {
                            fontImageName = fontItem.second;
                            break;
                        }
                    }

                    // 直接使用图片资源名称作为资源名称
                    String resourceName = fontImageName;
                    // getIdentifier returns 0 when no drawable has that name, which leads to the
                    // transparent image instead of an exception.
                    int resourceId = context.getResources().getIdentifier(
                            resourceName, "drawable", context.getPackageName());
                    if (resourceId != 0) {
                        try {
                            subtitleFontValue.setImageResource(resourceId);
                        } catch (Exception imgException) {
                            imgException.getMessage();
                            // 如果设置图片失败，使用透明背景
                            subtitleFontValue.setImageResource(android.R.color.transparent);
                        }
                    } else {
                        subtitleFontValue.setImageResource(android.R.color.transparent);
                    }
                } catch (Exception imageException) {
                    imageException.getMessage();
                    subtitleFontValue.setImageResource(android.R.color.transparent);
                }
            } catch (Exception fontException) {
                fontException.getMessage();
            }
        }
    }

    /**
     * 刷新配音员值显示
     */
    public final void refreshVoiceActor() {
        TextView voiceActorValue = findViewById(R.id.voice_actor_value);
        if (voiceActorValue != null) {
            // Null, empty and "静音" all display as "无"; any other name is shown as is.
            if (voiceActor == null || voiceActor.isEmpty()) {
                voiceActorValue.setText("无");
            } else {
                // 如果是"静音"，显示"无"，否则显示实际名称
                if ("静音".equals(voiceActor)) {
                    voiceActorValue.setText("无");
                } else {
                    voiceActorValue.setText(voiceActor);
                }
            }
        }
    }

    /**
     * 读取字体列表：先读本地缓存，再发起网络请求
     */
    private void loadFontList() {
        // Emptied before both loads start, so until something fills it, refreshSubtitleFont finds
        // no pairs and uses its default image.
        fontItems.clear();
        // The Call is built before it is enqueued, so its request URL can produce the cache key
        // used by both the local read and the code-6 network callback.
        Call fontList = NetworkManager.getIns().createService(CommonDataApi.class).getFontList();
        // 根据接口地址生成缓存键
        String cacheKey = StringUtils.substringHost(fontList.request().url().toString());

        // 使用NetRoom缓存
        NetRoomManager.getInstance().fetchLocalData(cacheKey, new FetchDispatchCallback(this, 1));

        // 总是发起网络请求
        fontList.enqueue(new OpenIdRequestTask(6, this, cacheKey));
    }

}
