/*
 * Builds the inspiration screen: a pull-to-refresh container, a horizontal row of category tabs
 * and a ViewPager of category pages. onViewCreated runs initViews, bindPageListener and
 * loadCategories in that order, since the last one needs the views found by the first.
 * loadCategories parses categories from AppDataManager's JSON, gives the pager an adapter, creates
 * one fixed-width TextView tab per category and selects the first. The tabs and pages share one
 * index: position i in tabViews, categories and the adapter all refer to the same category, and
 * each tab's click listener and the pager's page listener are built with this fragment.
 * Pull-to-refresh asks the adapter to refresh only the page currently shown.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.inspiration.InspirationCategory;
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

// 灵感广场Fragment
public class InspirationFragment extends BaseFragment implements ResultListener {

    public SmartRefreshLayout refreshLayout; // 刷新容器
    public HorizontalScrollView categoryScrollView; // 分类导航滚动容器
    public LinearLayout categoryContainer; // 分类导航容器
    public ViewPager viewPager; // 页面容器
    public View indicator; // 自定义指示器
    /**
     * Final and only cleared, never replaced, so index i always holds the tab for categories index
     * i after a load.
     */
    public final java.util.ArrayList tabViews = new java.util.ArrayList<>(); // 存储所有分类导航TextView
    /**
     * Replaced by a new list on each loadCategories call; it holds InspirationCategory objects.
     */
    public java.util.ArrayList categories; // 分类列表
    public InspirationPagerAdapter pagerAdapter; // ViewPager适配器
    
    public InspirationFragment() {
        // 必须有一个公共的空构造方法
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inspiration_fragment_inspiration, container, false);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The paused flag follows the lifecycle: false here and in onResume, true in onPause.
        setPaused(false);
        
        // 初始化视图
        initViews( view);
        
        // 设置ViewPager监听器
        bindPageListener();
        
        // 加载分类数据
        loadCategories();
    }

    // 初始化视图
    @Override
    public final void initViews(View view) {
        // loadCategories later uses viewPager and categoryContainer directly, so the layout must
        // provide those ids; only refreshLayout and indicator are null-checked.
        refreshLayout = view.findViewById(R.id.inspiration_refresh_layout);
        categoryScrollView = view.findViewById(R.id.inspiration_category_scroll_view);
        categoryContainer = view.findViewById(R.id.inspiration_category_container);
        viewPager = view.findViewById(R.id.inspiration_view_pager);
        indicator = view.findViewById(R.id.inspiration_custom_indicator);

        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            FlashLottieRefreshHeader refreshHeader = new FlashLottieRefreshHeader(requireContext());
            // 设置自定义的 Lottie 刷新头
            refreshLayout.setRefreshHeader(refreshHeader);
            // The fragment itself receives refresh callbacks through onRefresh.
            refreshLayout.setOnRefreshListener(this);
        }

        if (indicator != null) {
            // INVISIBLE rather than GONE keeps the indicator's layout space, so it has a measured
            // width when it is positioned later.
            indicator.setVisibility(View.INVISIBLE); // 初始状态隐藏，数据加载完成后显示
        }
    }
    
    // 加载分类数据
    @Override
    public final void loadCategories() {
        // A fresh list each call, so if parsing fails partway, the categories parsed before the
        // failure are kept.
        categories = new java.util.ArrayList<>();

        try {
            // 从AppDataManager获取灵感数据
            AppDataManager appDataManager = AppDataManager.getInstance();

            // 获取完整的灵感数据
            org.json.JSONObject inspirationData = appDataManager.getInspirationData();

            // 从inspirationData中获取categories对象
            org.json.JSONObject categoriesData = inspirationData.getJSONObject("categories");

            // 从categories对象中获取categories数组
            org.json.JSONArray categoriesArray = categoriesData.getJSONArray("categories");

            // 解析分类数据
            for (int i = 0; i < categoriesArray.length(); i++) {
                // A missing classificationName or classificationId makes getString throw, which
                // ends the whole loop through the catch below instead of skipping one entry.
                org.json.JSONObject categoryObj = categoriesArray.getJSONObject(i);
                String categoryName = categoryObj.getString("classificationName");
                String categoryId = categoryObj.getString("classificationId");

                // Three forms: with stringResId the entry is kept only if the resource name
                // resolves, since getIdentifier returns 0 otherwise and the entry is dropped;
                // without display only name and id are stored; otherwise the display text is
                // stored too.
                if (categoryObj.has("stringResId")) {
                    String stringResId = categoryObj.getString("stringResId");
                    int resId = getResources().getIdentifier(stringResId, "string", requireContext().getPackageName());
                    if (resId != 0) {
                        java.lang.Object i2 = new InspirationCategory(categoryName, categoryId, resId);
                        categories.add(i2);
                    }
                } else if (!categoryObj.has("display")) {
                    java.lang.Object i2 = new InspirationCategory(categoryName, categoryId);
                    categories.add(i2);
                } else {
                    String displayText = categoryObj.getString("display");
                    java.lang.Object i2 = new InspirationCategory(categoryName, categoryId, displayText);
                    categories.add(i2);
                }
            }
        } catch (Exception e) {
            // The error is only printed; the method carries on with whatever was parsed.
            String exStr = e.getMessage();
            e.printStackTrace();
        }
        
        // 初始化ViewPager适配器
        if (categories != null && !categories.isEmpty()) {
            // Reached only when at least one category parsed; with none, the pager keeps its
            // previous adapter and the tab row is left as it was.
            pagerAdapter = new InspirationPagerAdapter(getChildFragmentManager(), categories, false);
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            
            // 清空分类导航容器
            categoryContainer.removeAllViews();
            // Cleared together with the container so tabViews indices stay aligned with the new
            // categories.
            tabViews.clear();
            
            // 为每个分类创建固定宽度的TextView
            for (int i = 0; i < categories.size(); i++) {
                InspirationCategory category = (InspirationCategory) categories.get(i);
                TextView categoryView = new TextView(requireContext());
                
                // 设置文本（优先使用国际化文本）
                if (category.hasDisplayText()) {
                    categoryView.setText(category.getDisplayText());
                } else {
                    categoryView.setText(category.getName());
                }
                categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.inspiration_nav_text_size_normal));
                categoryView.setTextColor(Color.GRAY);
                
                // 设置布局参数 - 先设置基本参数
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                
                // 设置边距（首尾项只保留内侧边距）
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(params.width, params.height);
                // Half the item margin goes on each inner side, so two neighbouring tabs are one
                // full margin apart; e.g. a 20px dimen gives 10px per side, and an odd 21px rounds
                // down to 10.
                int margin = getResources().getDimensionPixelSize(R.dimen.inspiration_nav_item_margin) / 2;
                // With a single category the first branch wins, so the only tab gets just a right
                // margin.
                if (i == 0) {
                    linearParams.setMargins(0, 0, margin, 0);
                } else if (i == categories.size() - 1) {
                    linearParams.setMargins(margin, 0, 0, 0);
                } else {
                    linearParams.setMargins(margin, 0, margin, 0);
                }
                categoryView.setLayoutParams(linearParams);

                // 设置内边距（首尾项只保留内侧内边距）
                int padding = getResources().getDimensionPixelSize(R.dimen.inspiration_nav_padding_horizontal) / 2;
                // Same halving and edge rule as the margins, so the first and last tabs sit flush
                // with the row's edges.
                if (i == 0) {
                    categoryView.setPadding(0, 0, padding, 0);
                } else if (i == categories.size() - 1) {
                    categoryView.setPadding(padding, 0, 0, 0);
                } else {
                    categoryView.setPadding(padding, 0, padding, 0);
                }
                
                // 设置居中对齐
                categoryView.setGravity(android.view.Gravity.CENTER);

                // 临时测量普通字体尺寸
                categoryView.measure(0, 0);
                // measure(0, 0) passes UNSPECIFIED specs, giving the natural width of the text
                // plus padding.
                int normalWidth = categoryView.getMeasuredWidth();

                // 临时测量加粗字体尺寸
                categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.inspiration_nav_text_size_selected));
                categoryView.setTypeface(categoryView.getTypeface(), android.graphics.Typeface.BOLD);
                categoryView.measure(0, 0);
                // Measured at the selected size in bold so the tab keeps one width in both states;
                // e.g. 80px normal and 92px bold fixes the width at 92px.
                int boldWidth = categoryView.getMeasuredWidth();

                // 恢复原始状态
                categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.inspiration_nav_text_size_normal));
                categoryView.setTypeface(categoryView.getTypeface(), android.graphics.Typeface.NORMAL);

                // 设置固定宽度为两种状态中较大的尺寸
                linearParams.width = Math.max(normalWidth, boldWidth);
                
                // 添加到导航容器并设置点击监听
                categoryContainer.addView(categoryView);
                // Tabs are added in category order, so container index i and tabViews index i are
                // the same tab.
                tabViews.add(categoryView);
                
                // The listener is built with this tab's index i and this fragment.
                categoryView.setOnClickListener(new CardClickListener(this, i, 2));
            }
            
            // 选择第一个标签
            if (!tabViews.isEmpty()) {
                // Styles tab 0 as selected; posting defers the indicator work to the indicator's
                // message queue, after this method has returned.
                selectTab(0);
                // 初始化指示器位置
                indicator.post(new DispatchTask(this, 23));
            }
        }
    }

    // 选择标签（只改变样式，不重新创建TextView）
    public final void selectTab(int position) {
        // Restyles every tab rather than only the old and new ones, so a position outside 0 to
        // size-1 leaves all tabs grey and normal.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = (TextView) tabViews.get(i);
            // Written back after restyling, which keeps the fixed width set in loadCategories.
            int originalWidth = tab.getLayoutParams().width; // 保存原始宽度
            
            if (i == position) {
                tab.setTextColor(Color.WHITE);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.inspiration_nav_text_size_selected));
                tab.setTypeface(tab.getTypeface(), android.graphics.Typeface.BOLD);
            } else {
                tab.setTextColor(Color.GRAY);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.inspiration_nav_text_size_normal));
                // Typeface.create with NORMAL derives a non-bold face from the tab's current one.
                tab.setTypeface(android.graphics.Typeface.create(tab.getTypeface(), android.graphics.Typeface.NORMAL));
            }
            
            tab.getLayoutParams().width = originalWidth; // 恢复原始宽度
        }
    }

    // 获取指定标签对应的指示器X坐标
    public final float getIndicatorX(TextView position) {
        // Returns 0 when either the tab or the indicator is missing.
        if (position == null || indicator == null) return 0;
        
        // 计算选中标签的中心位置
        float tabCenter = position.getLeft() + position.getWidth() / 2f;
        // 向右偏移10dp
        float rightOffset = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Centers the indicator under the tab, then shifts it right by 10dp, in the tab parent's
        // coordinates; e.g. a tab at left 100, width 80, a 20px indicator and density 2 give 140 -
        // 10 + 20 = 150.
        return tabCenter - indicator.getWidth() / 2f + rightOffset;
    }

    // 绑定ViewPager监听器
    @Override
    public final void bindPageListener() {
        // Clearing first keeps repeated calls from stacking several listeners on the same pager.
        viewPager.clearOnPageChangeListeners(); // 清除旧的监听器
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    // 实现 ResultListener 接口方法
    @Override
    public final void onRefresh( RefreshLayout refreshLayout) {
        // 刷新当前选中的ViewPager页面
        int currentPosition = viewPager.getCurrentItem();
        // With no adapter, because no categories loaded, nothing is refreshed, but the header is
        // still closed after a fixed 600 ms delay and marked successful.
        if (pagerAdapter != null) {
            pagerAdapter.refreshPage(currentPosition);
        }
        // 完成刷新
        ((SmartRefreshLayout) refreshLayout).finishRefresh(600, true, Boolean.FALSE);

    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // Set after super.onPause, so the base class handles the pause before the flag changes.
        setPaused(true);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Set after super.onResume, mirroring onPause.
        setPaused(false);
    }
}
