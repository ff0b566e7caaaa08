/*
 * Shows a vertical list of seven fixed story entries, each an image URL paired with a description,
 * and wires the music selector and the create button to StorySettingsClickListener codes 0 and 1.
 * A StorySettingsRunnable with code 0 is posted to the main-thread handler 500 ms after creation
 * and 300 ms after each resume. startLoading runs the same runnable class with code 1 on a new
 * thread. The fields isLoading and storyResult gate both paths: nothing is scheduled or started
 * while a load is marked running or a MusicSelectDialogFragment is held. onDestroy drops every
 * pending handler task and the fragment reference.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.MusicSelectDialogFragment;
import com.garlario.flash.obfuscated.StoryAdapter;
import com.garlario.flash.obfuscated.StorySettingsClickListener;
import com.garlario.flash.obfuscated.StorySettingsRunnable;
import com.garlario.flash.obfuscated.StringPair;
import com.garlario.flashai.R;

import java.util.ArrayList;

/**
 * 同款创作页面
 */
public class StorySettingsActivity extends BaseActivity {

    /**
     * RecyclerView 列表
     */
    public RecyclerView storyList;
    /**
     * 适配器
     */
    public StoryAdapter storyAdapter;
    /**
     * 是否正在加载
     */
    public boolean isLoading = false;
    /**
     * 背景音乐选择器
     */
    public View musicSelector;
    /**
     * 音乐值文本
     */
    public TextView musicValue;
    /**
     * 弹窗实例，为空时才会触发加载
     */
    public MusicSelectDialogFragment storyResult;
    /**
     * 创建按钮容器
     */
    public LinearLayout createButtonContainer;
    /**
     * 默认模式
     */
    public static final int defaultMode = 0;

    /**
     * 主线程Handler，用于延迟执行任务
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * {@inheritDoc}
     * 加载布局和同款数据
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_activity_settings);

        // 设置透明状态栏（隐藏标题区域）
        setTransparentStatusBar();
        // 使用"同款创作"作为标题
        setupTitleBarWithBackground("同款创作", true);
        // Views must be bound first, because loadStoryData writes into storyAdapter and attaches
        // listeners to musicSelector and createButtonContainer.
        initViews();
        loadStoryData();
    }

    /**
     * {@inheritDoc}
     * 释放Handler资源，避免内存泄漏
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending runnable and message, so the delayed code-0 tasks
        // posted from loadStoryData or onResume never run after destruction.
        handler.removeCallbacksAndMessages(null);

        storyResult = null;
    }

    /**
     * {@inheritDoc}
     * 若没有弹窗且未在加载，延迟300ms后重新触发加载流程
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Only reschedules when no fragment instance is held and no background load is marked
        // running; otherwise resuming leaves things as they are.
        if (storyResult == null && !isLoading) {

            handler.postDelayed(new StorySettingsRunnable(this, 0), 300);
        }
    }

    /**
     * 在后台线程中开始加载
     * 防止重复加载
     */
    public static void startLoading(StorySettingsActivity activity) {
        // isFinishing is checked so a closing activity starts no thread. isLoading is set before
        // the thread starts, so a later call made before it is cleared is rejected.
        if (!activity.isLoading && activity.storyResult == null && !activity.isFinishing()) {
            activity.isLoading = true;
            // Code 1 selects a different branch of StorySettingsRunnable than the code 0 posted to
            // the handler. Here it runs off the main thread.
            new Thread(new StorySettingsRunnable(activity, 1)).start();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 初始化 RecyclerView
        storyList = findViewById(R.id.rv_story_settings);

        // 设置 LayoutManager（纵向列表）
        storyList.setLayoutManager(new LinearLayoutManager(this));

        // 创建并设置适配器
        storyAdapter = new StoryAdapter();
        // The adapter gets an empty list at once, so it has a list to count before loadStoryData
        // replaces it.
        storyAdapter.items = new ArrayList<>();
        storyList.setAdapter(storyAdapter);

        // 初始化背景音乐选择器
        musicSelector = findViewById(R.id.music_selector);
        // 初始化音乐值文本（音乐选择器中的 tv_select_music）
        musicValue = musicSelector.findViewById(R.id.tv_select_music);

        // 初始化创建按钮容器
        createButtonContainer = findViewById(R.id.create_button_container);

    }

    /**
     * 加载同款数据
     * 7条数据，每条包含图片URL和详情
     */
    private void loadStoryData() {
        // 创建数据，每条包含图片URL和详情
        ArrayList<StringPair> storyData = new ArrayList<>();

        // 第1个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/268",
            "一个神秘的森林世界，充满了奇幻生物和魔法元素。主角将在这里展开一段冒险之旅，寻找失落的宝藏。"
        ));

        // 第2个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/269",
            "未来科技都市，高楼林立，飞行汽车穿梭其中。主角是一名黑客，试图揭露一个巨大的阴谋。政府监控系统无处不在，人工智能控制着这座城市的一切。"
        ));

        // 第3个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/270",
            "海底世界的探索，五彩斑斓的珊瑚礁和神秘的海洋生物。主角发现了一个古老的亚特兰蒂斯遗迹，揭开了海底文明的秘密。水下呼吸装置发出微弱的蓝光，远处的巨型海底金字塔散发着神秘的能量波动。"
        ));

        // 第4个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/271",
            "荒芜的沙漠中，一座古老的埃及金字塔耸立在黄沙之上。一位年轻的考古学家正准备探索这座金字塔的内部，寻找失落的法老宝藏。"
        ));

        // 第5个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/272",
            "繁忙的东京街头，霓虹灯闪烁，人群熙攘。一名神秘女子拿着一封神秘信件，寻找着一段被遗忘的过去。雨水打湿了街道，反射着五彩斑斓的灯光，每个擦肩而过的路人都可能是追踪者或线索提供者。"
        ));

        // 第6个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/273",
            "宁静的山村，樱花盛开，小溪流淌。一位老人坐在门前，向年轻人讲述着这个村庄百年的传说和秘密。"
        ));

        // 第7个同款
        storyData.add(new StringPair(
            "https://picsum.photos/200/274",
            "太空站内部，宇航员通过舷窗看着蓝色的地球。突然，一个不明物体接近了太空站，触发了一系列神秘事件。警报声划破寂静，氧气系统出现故障，通讯中断，而那个神秘物体似乎在试图与人类建立某种联系。"
        ));

        // 更新适配器
        storyAdapter.items = storyData;
        // The whole list reference is swapped, so a full data-set refresh is used rather than
        // item-range notifications.
        storyAdapter.notifyDataSetChanged();

        // 设置音乐选择器点击事件
        if (musicSelector != null) {
            // The same listener class serves both views; the integer code picks the action: 0 here
            // for music, 1 below for create.
            musicSelector.setOnClickListener(new StorySettingsClickListener(this, 0));
        }

        // 设置创建按钮点击事件
        if (createButtonContainer != null) {
            createButtonContainer.setOnClickListener(new StorySettingsClickListener(this, 1));
        }

        // 延迟500ms执行，确保布局已完全初始化
        handler.postDelayed(new StorySettingsRunnable(this, 0), 500);
    }

}
