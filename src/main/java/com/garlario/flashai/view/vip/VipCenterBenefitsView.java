/*
 * Shows the member-center benefits section: a title count, a four-column grid of privileges, and a
 * button that opens VipBenefitDetailActivity. Data arrive either through setData with a model or
 * through loadData, which takes the shared VipBannerManager's selected banner. Both paths go
 * through updateUI, which refills the adapter's item list in place and posts a VipBenefitsRunnable
 * to lay the view out again. When a model has no privileges, a fixed list of four default entries
 * fills the grid. Each measure pass also posts a runnable.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.VipBannerManager;
import com.garlario.flash.obfuscated.VipBenefitAdapter2;
import com.garlario.flash.obfuscated.VipBenefitsRunnable;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.ui.activity.VipBenefitDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VipCenterBenefitsView extends LinearLayout {

    private static final String TAG = "VipCenterBenefitsView";
    private TextView titlePrefix;
    private TextView titleCount;
    private TextView titleSuffix;
    private View viewAllButton;
    private RecyclerView recyclerView;
    private VipBenefitAdapter2 adapter;
    private VipBannerManager bannerAdapter;
    private VipCenterBannerModel currentModel;

    public VipCenterBenefitsView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public VipCenterBenefitsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipCenterBenefitsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vipcenter_benefits, this, true);

        titlePrefix = findViewById(R.id.tv_title_prefix);
        titleCount = findViewById(R.id.tv_title_count);
        titleSuffix = findViewById(R.id.tv_title_suffix);
        viewAllButton = findViewById(R.id.ll_view_all_benefits);
        recyclerView = findViewById(R.id.rv_benefits);

        // Four columns, so the four default privileges fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new VipBenefitAdapter2(context);
        recyclerView.setAdapter(adapter);

        // 初始化数据管理器
        bannerAdapter = VipBannerManager.getInstance();

        // 设置点击监听器
        viewAllButton.setOnClickListener(v -> handleViewAllClick(v));
    }

    /**
     * Static entry point that lets code outside the class trigger the same navigation as a click
     * on the view-all button.
     */
    public static void onBenefitClick(VipCenterBenefitsView view, View v) {
        view.handleViewAllClick(v);
    }

    private void handleViewAllClick(View v) {
        // 直接跳转到权益详情页面
        navigateToDetailActivity();
    }

    private void navigateToDetailActivity() {
        // Any exception from building the intent or starting the activity is swallowed, so a
        // failed navigation does nothing visible.
        try {
            Context context = getContext();
            Intent intent = new Intent(context, VipBenefitDetailActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A new runnable is posted on every measure pass, and measure can run several times per
        // layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量完成后读取测量尺寸
        post(new VipBenefitsRunnable(this, 0));
    }

    /**
     * Reached through the static requestLayoutAndInvalidate after the grid's items change.
     */
    private void doRequestLayoutAndInvalidate() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /** Runs of VipBenefitsRunnable: 0 reads the measured size, 1 lays out again. */
    public static void readMeasuredSize(VipCenterBenefitsView view) {
        view.doReadMeasuredSize();
    }

    public static void requestLayoutAndInvalidate(VipCenterBenefitsView view) {
        view.doRequestLayoutAndInvalidate();
    }

    private void doReadMeasuredSize() {
        getMeasuredWidth();
        getMeasuredHeight();
    }

    /**
     * 通知布局变化，确保scrollView能正确计算滚动范围
     */
    private void notifyLayoutChanged() {
        // 使用post确保在下一个布局周期执行
        post(new VipBenefitsRunnable(this, 1));
    }

    public void setData(VipCenterBannerModel model) {
        // A null model is ignored and the current grid stays.
        if (model == null) {
            return;
        }
        this.currentModel = model;
        updateUI(model);
    }

    /**
     * 从统一数据管理器加载权益数据
     */
    public void loadData() {
        try {
            // Only a true result updates the UI; a false result or an exception leaves the grid as
            // it was.
            boolean isLoaded = bannerAdapter.load(getContext());
            if (isLoaded) {
                // 获取当前选中的banner数据
                VipCenterBannerModel selectedBanner = bannerAdapter.getSelectedBanner();
                currentModel = selectedBanner;
                updateUI(selectedBanner);
            }
        } catch (Exception e) {
        }
    }

    private void updateUI(VipCenterBannerModel model) {
        // 标题部分
        titleCount.setText(model.getCountText());

        // Only the count text changes; prefix and suffix keep their layout text. The adapter's own
        // list is cleared and refilled, then notifyDataSetChanged redraws every cell.
        List<VipCenterBannerModel.Privilege> privileges = model.getPrivileges();
        if (privileges == null || privileges.isEmpty()) {
            // 使用默认权益
            List<VipCenterBannerModel.Privilege> defaultList = createDefaultPrivileges();
            ArrayList items = adapter.items;
            items.clear();
            // createDefaultPrivileges always returns a new non-null list, so this check never
            // skips the fill.
            if (defaultList != null) {
                items.addAll(defaultList);
            }
            adapter.notifyDataSetChanged();
        } else {
            // 使用模型中的权益数据
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(privileges);
            adapter.notifyDataSetChanged();
        }

        // RecyclerView数据已更新，通知布局变化
        notifyLayoutChanged();
    }

    private List<VipCenterBannerModel.Privilege> createDefaultPrivileges() {
        // Each entry pairs an icon key string with a label. A fresh list is built per call, so the
        // adapter never shares an instance across updates.
        List<VipCenterBannerModel.Privilege> defaultList = new ArrayList<>();
        // 默认权益数据，作为兜底方案
        defaultList.add(new VipCenterBannerModel.Privilege("ic_vip_completed", "解锁全部功能"));
        defaultList.add(new VipCenterBannerModel.Privilege("ic_vip_layout", "全场模板使用"));
        defaultList.add(new VipCenterBannerModel.Privilege("ic_vip_text", "AI智能文案"));
        defaultList.add(new VipCenterBannerModel.Privilege("ic_vip_speed", "专属快速通道"));
        return defaultList;
    }
}
