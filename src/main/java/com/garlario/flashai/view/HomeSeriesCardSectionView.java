/*
 * Builds a vertical home-page section from the home_section_series layout: a header whose title
 * area, decoration and more button all open the inspiration list for this series, and a
 * RecyclerView of series cards. During construction, init reads the optional XML attributes, wires
 * the header, and, when show-more is on, moves the RecyclerView into an OverScrollLayout whose
 * pull-and-release opens the same page. The card list, title, series id and type are kept in
 * fields. setCardItems and setOnItemClickListener rebuild the adapter. A card click goes to the
 * registered callback if there is one, and otherwise opens the template explorer.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.SeriesCardAdapter;
import com.garlario.flash.obfuscated.SeriesCardCallback;
import com.garlario.flash.obfuscated.StyleableAttributes;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flashai.R;
import com.garlario.flashai.model.series.SeriesCardItem;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.InspirationListActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页系列卡片区域视图
 * 用于展示系列卡片列表，带有标题和更多按钮
 */
public class HomeSeriesCardSectionView extends LinearLayout {
    private static final String TAG = "SeriesCardSectionView";

    // 标题相关
    private TextView titleView;
    /**
     * Default title, which init also restores when the XML attribute is absent; it is sent as the
     * "title" extra when navigating.
     */
    private String sectionTitle = "系列卡片";

    // 卡片列表相关
    private RecyclerView cardsRecycler;
    /**
     * Backing list given to each new adapter; setCardItems swaps in a copy instead of mutating
     * this list.
     */
    private List<SeriesCardItem> cardItems = new ArrayList<>();

    // 系列ID
    private String seriesId = "";
    /**
     * Both default to empty strings and are read only when a click happens, so setters called
     * after construction change where navigation points.
     */
    private String seriesType = "";

    // 点击事件监听器
    private SeriesCardCallback itemClickListener;

    // 控制是否显示更多按钮，默认为true
    private boolean isShowMore = true;

    // OverScrollLayout实例
    private OverScrollLayout overScrollLayout;

    // 带showMore参数的构造函数
    public HomeSeriesCardSectionView(Context context, boolean showMore) {
        super(context);
        // Field initializers have already run at this point, so this overrides the default true
        // before init reads it to decide whether to wrap the list; the XML constructors keep true.
        this.isShowMore = showMore;
        init(context, null);
    }

    public HomeSeriesCardSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeSeriesCardSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 创建并设置OverScrollLayout
     * @param context 上下文
     */
    private void createAndSetupOverScrollLayout(Context context) {
        // 获取RecyclerView的父容器（可能是FrameLayout或其他布局）
        ViewGroup parent = (ViewGroup) cardsRecycler.getParent();
        // Position of the RecyclerView among its siblings, so the wrapper can be inserted at the
        // same slot and the layout order is kept.
        int index = 0;
        
        // 找到RecyclerView在父容器中的索引
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == cardsRecycler) {
                index = i;
                break;
            }
        }
        
        // 将RecyclerView从父容器中移除
        parent.removeView(cardsRecycler);
        
        // 创建OverScrollLayout
        overScrollLayout = new OverScrollLayout(context);
        
        // 设置布局参数：宽度占满父容器，高度自适应
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        overScrollLayout.setLayoutParams(layoutParams);
        
        // 设置OverScrollLayout的参数
        overScrollLayout.setAnimDuration(400);
        // Tuning for the pull effect: sizes 120 and 96 are passed as plain numbers, while the text
        // size below is converted from 13sp to pixels for the current display.
        overScrollLayout.setDamping(0.3f);
        overScrollLayout.setTextDamping(0.22f);
        overScrollLayout.setOverScrollChangeText("更多精彩");
        overScrollLayout.setOverScrollColor(Color.parseColor("#0DFFFFFF"));
        overScrollLayout.setOverScrollSize(120);
        overScrollLayout.setOverScrollStateChangeSize(96);
        overScrollLayout.setOverScrollText("更多精彩");
        overScrollLayout.setTextColor(Color.parseColor("#40FFFFFF"));
        overScrollLayout.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        
        // 初始化组件
        overScrollLayout.initComponents();
        
        // 将RecyclerView添加到OverScrollLayout中
        overScrollLayout.addView(cardsRecycler);
        
        // 将OverScrollLayout添加到原来RecyclerView的位置
        parent.addView(overScrollLayout, index);

        // 设置OverScroll释放监听器，触发跳转到特定卡片系列的页面
        overScrollLayout.setOnOverScrollReleaseListener(new OverScrollLayout.OnOverScrollReleaseListener() {
            // Each release builds a fresh navigate listener and calls it with the wrapper as the
            // view, so a release behaves like tapping the more button.
            @Override
            public void onRelease() {
                // 使用与导航按钮相同的监听器来处理点击事件
                createNavigateClickListener(context).onClick(overScrollLayout);
            }
        });
    }

    // ===== 导航点击监听器 =====
    private OnClickListener createNavigateClickListener(final Context context) {
        // The listener reads sectionTitle, seriesId and seriesType when clicked, not when created,
        // so later setter calls show up in the extras.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the Intent, such as no matching
                // activity, is caught and shown as a short toast instead of crashing.
                try {
                    // 创建跳转到灵感列表页面的Intent
                    Intent intent = new Intent(context, InspirationListActivity.class);
                    // 传递必要的参数
                    intent.putExtra("title", sectionTitle);
                    intent.putExtra("series_id", seriesId);
                    intent.putExtra("series_type", seriesType);
                    // 标记应显示特定系列卡片
                    intent.putExtra("is_specific_series", true);
                    // 启动灵感列表页面
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "无法打开页面", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
    // ===== 导航点击监听器结束 =====

    private void init(Context context, @Nullable AttributeSet attrs) {
        // 设置方向为垂直
        setOrientation(VERTICAL);

        // 获取自定义属性
        if (attrs != null) {
            // Attributes are read by index from the section's styleable set: index 1 gives the
            // title, 2 the series id and 3 the series type. A missing attribute yields null, which
            // the lines below replace with the defaults.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.SeriesCardSectionView);
            try {
                sectionTitle = typedArray.getString(1);
                seriesId = typedArray.getString(2);
                seriesType = typedArray.getString(3);

                if (sectionTitle == null) sectionTitle = "系列卡片";
                if (seriesId == null) seriesId = "";
                if (seriesType == null) seriesType = "";
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                typedArray.recycle();
            }
        }

        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added to this LinearLayout and the
        // returned view is this section itself, so the lookups below search its own children.
        View rootView = inflater.inflate(R.layout.home_section_series, this, true);

        View headerView = rootView.findViewById(R.id.series_section_header);
        // Header wiring is skipped when the layout has no header view; each sub-view lookup is
        // also null-checked, so a layout missing one of them still works.
        if (headerView != null) {
            titleView = headerView.findViewById(R.id.section_title);

            // 使用布局中定义的查看更多按钮，而不是动态创建
            View moreView = headerView.findViewById(R.id.btn_navigate_more);
            // 获取标题容器和装饰元素
            View titleContainer = headerView.findViewById(R.id.title_container);
            View titleDecoration = headerView.findViewById(R.id.title_decoration);

            // 设置标题容器和装饰元素的点击状态
            if (titleContainer != null) {
                // Made clickable and focusable so the whole title area, not only the more button,
                // acts as a navigation target.
                titleContainer.setClickable(true);
                titleContainer.setFocusable(true);
            }
            if (titleDecoration != null) {
                titleDecoration.setClickable(true);
                titleDecoration.setFocusable(true);
            }

            if (titleView != null && sectionTitle != null) {
                titleView.setText(sectionTitle);
            }

            // 使用统一的导航点击监听器
            OnClickListener navigateListener = createNavigateClickListener(context);

            // 设置查看更多按钮点击事件
            if (moreView != null) {
                moreView.setOnClickListener(navigateListener);
            }

            // 为标题容器和装饰元素添加点击事件监听器，使整个标题部分都可点击
            if (titleContainer != null) {
                titleContainer.setOnClickListener(navigateListener);
            }
            if (titleDecoration != null) {
                titleDecoration.setOnClickListener(navigateListener);
            }
        }

        // 初始化卡片列表
        cardsRecycler = rootView.findViewById(R.id.series_cards_recycler);
        
        // 只有当isShowMore为true时才使用OverScrollLayout包装RecyclerView
        if (isShowMore) {
            // Must run after cardsRecycler is looked up, because it reparents that view; with
            // show-more off, the list stays in its original parent and has no pull-to-open.
            createAndSetupOverScrollLayout(context);
        }
        
        // Sets an adapter over the still-empty list, so the RecyclerView already has one before
        // setCardItems supplies data.
        updateRecyclerView();
    }

    // 卡片点击处理
    private void handleCardClick(SeriesCardItem item) {
        item.getTitle();
        
        // 通知点击事件监听器
        if (itemClickListener != null) {
            // A registered callback takes over completely; the default navigation below runs only
            // when none is set.
            itemClickListener.onSeriesCardClick(item);
            return;
        }
        
        // 默认行为：如果没有自定义点击监听器，则跳转到模板探索页面
        try {
            // The default opens the template explorer with the card's id under "template_id"; an
            // exception is caught and reported through ToastUtil.show.
            Intent intent = new Intent(getContext(), TemplateExplorerActivity.class);
            // 传递必要的数据，比如模板ID等
            intent.putExtra("template_id", item.getId());
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).startActivity(intent);
            } else {
                // 如果不是BaseActivity类型的上下文，则使用普通的startActivity
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.getMessage();
            ToastUtil.show("无法打开模板页面");
        }
    }

    // 更新RecyclerView的数据和布局
    private void updateRecyclerView() {
        if (cardsRecycler != null) {
            cardItems.size();
            // 创建并设置适配器
            SeriesCardAdapter adapter = new SeriesCardAdapter(cardItems, this::handleCardClick);
            // A new adapter is built on each call from the current cardItems, with handleCardClick
            // as its click handler, so replacing the list or the listener rebuilds the whole
            // adapter.
            cardsRecycler.setAdapter(adapter);
        }
    }

    // 获取卡片项列表
    public List<SeriesCardItem> getCardItems() {
        // Returns a copy, so callers cannot change the list the adapter holds.
        return new ArrayList<>(cardItems);
    }

    // 获取系列ID
    public String getSeriesId() {
        return seriesId;
    }

    // 获取系列类型
    public String getSeriesType() {
        return seriesType;
    }

    // 设置卡片数据
    public void setCardItems(List<SeriesCardItem> items) {
        // Copies the given list, so later changes by the caller do not reach the adapter; a null
        // argument makes the ArrayList constructor throw.
        this.cardItems = new ArrayList<>(items);
        updateRecyclerView();
    }

    // 设置点击事件监听器
    public void setOnItemClickListener(SeriesCardCallback listener) {
        // 保存监听器引用
        this.itemClickListener = listener;
        // 重新创建适配器
        updateRecyclerView();
    }

    // 设置标题
    public void setSectionTitle(String title) {
        this.sectionTitle = title;
        if (titleView != null) {
            // Only the stored title and the header text change; the navigate listener picks up the
            // new title on its next click.
            titleView.setText(title);
        }
    }

    // 设置系列ID
    public void setSeriesId(String seriesId) {
        // Takes effect on the next navigation; no view is refreshed.
        this.seriesId = seriesId;
    }

    // 设置系列类型
    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }
}
