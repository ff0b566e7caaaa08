/*
 * Hosts a single CreationFragment that shows the user's creation records, configured from intent
 * extras. onCreate reads the initial tab, category and toolbar flag, then installs the fragment
 * into creation_container. Only if the fragment reports being added does it select the tab, apply
 * the category filter and schedule a DelayedAction 100 ms later. The back key leaves the
 * fragment's selection mode before it ever finishes the activity. refreshTask is posted on resume
 * and removed on pause, and gaining window focus re-syncs the fragment's bottom toolbar padding
 * with the navigation bar height.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garlario.flash.obfuscated.AnimatedPostRunnable;
import com.garlario.flash.obfuscated.CreationFragment;
import com.garlario.flash.obfuscated.DelayedAction;
import com.garlario.flashai.R;
import com.garlario.flashai.utils.NavigationBarUtils;

/**
 * 我的创作记录Activity
 * 通过持有一个CreationFragment来展示创作记录。
 */
public class CreationRecordActivity extends BaseActivity {

    /** 默认的初始Tab索引 */
    public static final int DEFAULT_TAB = 0;

    /** 内部包含的CreationFragment实例，负责实际的记录列表UI和逻辑 */
    public CreationFragment creationFragment;
    /** 初始要选中的Tab索引 */
    public int initialTab = 0;
    /** 初始要筛选的分类（有效范围 -1 到 1） */
    public int initialCategory = -1;
    /** 是否始终显示顶部工具栏 */
    public boolean alwaysShowToolbar = false;

    /** 内容视图，不为空时退出选择模式后会投递一个延时任务 */
    public View contentView;
    /** 用于在前台时执行任务的Handler */
    public final Handler handler = new Handler();
    /** 在前台时由Handler执行的任务 */
    public final AnimatedPostRunnable refreshTask = new AnimatedPostRunnable(this, 3);

    /**
     * Activity创建时的初始化方法
     *
     * @param savedInstanceState 保存了Activity之前的状态（在此项目中未使用）
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. 设置Activity的UI布局
        setContentView(R.layout.creation_record_activity);
        // 2. 解析从上一个Activity传递过来的参数
        if (getIntent() != null) {
            // Missing extras fall back to the defaults: tab DEFAULT_TAB (0), category -1 and
            // toolbar flag false, so an intent with no extras behaves like the field initial
            // values.
            initialTab = getIntent().getIntExtra("initial_tab", DEFAULT_TAB);
            initialCategory = getIntent().getIntExtra("initial_category", -1);
            alwaysShowToolbar = getIntent().getBooleanExtra("always_show_toolbar", false);
        }

        // 3. 设置顶部标题栏
        setupTitleBar("我的创作", true, false);

        // 4. 设置导航栏在系统导航栏区域也为透明
        setTransparentNavigationBar(0);

        // 5. 创建并将CreationFragment添加到当前Activity的Fragment容器中
        creationFragment = new CreationFragment();
        // replace removes whatever was already in creation_container, so only this instance is
        // hosted there; commit schedules the transaction rather than running it immediately, which
        // is why the block below checks isAdded before touching the fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.creation_container, creationFragment)
                .commit();

        // 6. Fragment已添加时，再设置其初始状态
        if (creationFragment != null && creationFragment.isAdded()) {
            // 设置初始Tab
            creationFragment.selectTab(initialTab);
            // 仅当分类在 -1 到 1 之间时才应用筛选并刷新
            if (initialCategory >= -1 && initialCategory <= 1) {
                // The range check admits -1, 0 and 1, so the default -1 still reaches the
                // fragment: with no extra, creatorType becomes -1 and the list reloads, while a
                // value of 2 skips both the filter and the reload.
                creationFragment.creatorType = initialCategory;
                creationFragment.updateTabBackgrounds();
                creationFragment.loadCreations();
            }

            // 延迟100毫秒后执行后续操作
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 1), 100L);
        }
    }


    /**
     * 处理返回按钮的点击事件（系统返回键和手势返回）。
     */
    @Override
    public final void onBackPressed() {
        // 如果当前Fragment正处于选择模式，则优先退出选择模式
        if (creationFragment != null && creationFragment.selectMode) {
            // In selection mode this press only turns selection off and the activity stays open;
            // this press never reaches super.onBackPressed.
            creationFragment.refreshSelectMode(false);
            if (contentView != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 0), 0L);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Activity暂停时的回调
     */
    @Override
    public final void onPause() {
        // Removing refreshTask pairs with the post in onResume, so a posting still queued when the
        // activity leaves the foreground is dropped instead of running in the background.
        super.onPause();
        // Activity暂停时，停止Handler中的任务
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Activity恢复时的回调
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Activity恢复时，重新启动Handler任务
        handler.post(refreshTask);
    }

    /**
     * 当窗口焦点发生变化时回调
     * 获得焦点时，按导航栏高度更新内部Fragment底部工具栏的内边距。
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 当窗口获得焦点时
        if (hasFocus) {
            // 通知内部的Fragment更新其UI布局
            if (creationFragment != null && creationFragment.isAdded()) {
                // 只更新底部工具栏的底部内边距，以适应新的导航栏高度。
                if (creationFragment.bottomToolbarContainer != null) {
                    int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(creationFragment.requireActivity());
                    View bottomToolbarContainer = creationFragment.bottomToolbarContainer;
                    // Only the bottom padding changes; left, top and right keep their current
                    // values, so a 120 px navigation bar gives a bottom padding of 120 with the
                    // other sides untouched.
                    bottomToolbarContainer.setPadding(
                            bottomToolbarContainer.getPaddingLeft(),
                            bottomToolbarContainer.getPaddingTop(),
                            bottomToolbarContainer.getPaddingRight(),
                            navigationBarHeight
                    );
                    // 请求重新布局以确保新内边距生效
                    bottomToolbarContainer.requestLayout();
                    // 只有在工具栏可见时才进行额外的内边距同步
                    if (bottomToolbarContainer.getVisibility() == View.VISIBLE) {
                        creationFragment.updateToolbarPadding(true);
                    }
                }
            }
        }
    }
}
