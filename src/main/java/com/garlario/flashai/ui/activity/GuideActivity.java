/*
 * Lists guide entries in a RecyclerView whose items can play videos. The strategy request is built
 * first so that the host of its URL can name the local data set. Local data is then requested from
 * NetRoomManager, the network call is enqueued afterwards, and both callbacks receive the same
 * cloudData list. Pause and resume go to whichever video listener VideoManager currently holds,
 * and destroy releases every player and resets the adapter's playing position.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.GuideAdapter;
import com.garlario.flash.obfuscated.GuideScrollListener;
import com.garlario.flash.obfuscated.MultiModeCallback;
import com.garlario.flash.obfuscated.VideoManager;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 应用攻略页面Activity。
 * 主要功能：
 * 1. 从服务器或本地数据库加载攻略列表。
 * 2. 使用RecyclerView展示攻略卡片。
 * 3. 支持攻略中的视频播放。
 */
public class GuideActivity extends BaseActivity {
    /** 用于展示攻略列表的RecyclerView */
    public RecyclerView guideList;
    /** 为RecyclerView提供数据的适配器 */
    public GuideAdapter guideAdapter;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Activity创建时的初始化方法。
     *
     * @param savedInstanceState 保存了Activity之前的状态（在此项目中未使用）
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. 设置Activity的UI布局
        setContentView(R.layout.guide_activity_main);
        // 2. 设置顶部标题栏
        setupTitleBar("攻略", true, false);

        // 3. 初始化RecyclerView
        guideList = findViewById(R.id.guide_recycler_view);
        // 4. 设置布局管理器（线性垂直布局）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        guideList.setLayoutManager(layoutManager);
        // 5. 设置滚动监听器
        guideList.addOnScrollListener(new GuideScrollListener(this));
        // 6. 初始化适配器并设置给RecyclerView
        GuideAdapter adapter = new GuideAdapter();
        // playingPosition starts at -1, the same value onDestroy puts back.
        adapter.playingPosition = -1;
        adapter.context = this;
        adapter.items = new ArrayList<>();
        guideAdapter = adapter;
        guideList.setAdapter(adapter);

        // 7. 构建API请求，获取云端攻略数据
        ArrayList cloudData = new ArrayList<>();
        // The Call is created here but not yet sent; request() exposes the URL it will use, so the
        // host can be read before enqueue.
        Call strategy = NetworkManager.getIns().createService(CommonDataApi.class).getStrategy();
        // 8. 从API的请求URL中提取主机部分，作为本地数据的键
        String tablePostfix = StringUtils.substringHost(strategy.request().url().toString());
        // *** 本地数据的加载 ***
        NetRoomManager.getInstance().fetchLocalData(tablePostfix, new GuideListCallback(this, cloudData));
        // *** 网络请求加载云端数据 ***
        strategy.enqueue(new MultiModeCallback(this, 1, tablePostfix, cloudData));
    }

    @Override
    public final void onPause() {
        super.onPause();
        //当切入后台时，通知当前正在播放的GSYVideo播放器也暂停。
        if (VideoManager.getInstance().listener() != null)
            VideoManager.getInstance().listener().onVideoPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        //当返回前台时，通知当前正在播放的播放器恢复播放
        if (VideoManager.getInstance().listener() != null) {
            VideoManager.getInstance().listener().onVideoResume();
        }
        if (guideList != null) {
            // Visible positions are queried only once the list exists, and reportVisibleItems
            // itself returns early when the activity is finishing or destroyed.
            reportVisibleItems();
        }
    }

    /**
     * 释放Activity中占用的视频资源。
     */
    @Override
    public final void onDestroy() {
        if (guideAdapter != null) {
            VideoManager.releaseAll();
            guideAdapter.playingPosition = -1;
        }
        //直接调用VideoManager.releaseAll()来确保所有GSYVideo播放器都被释放
        VideoManager.releaseAll();
        super.onDestroy();
    }

    /**
     * 查询当前RecyclerView中可见项的范围（结果未使用）。
     */
    public final void reportVisibleItems() {
        //检查Activity的状态，确保Activity未被销毁。
        if (isFinishing() || isDestroyed()) return;
        //获取列表当前可见的第一项和最后一项的索引。
        ((LinearLayoutManager) guideList.getLayoutManager()).findFirstVisibleItemPosition();
        ((LinearLayoutManager) guideList.getLayoutManager()).findLastVisibleItemPosition();
    }
}
