/*
 * Shows the user's creation-value balance and a paged list of value changes filtered by type, with
 * a recharge button and a rules button in the title bar. onCreate builds the title bar before the
 * custom button, finds every view before listeners and tabs are wired, and then selectTab(allTab)
 * triggers the first load. Each load posts pageNum, pageSize 20 and type to pointsChangeList and
 * hands the response to an IdResult holding this activity, while the records list is shared by
 * reference with the adapter. The balance text comes from local preferences, and checkOrderStatus
 * picks one of two order queries by payType.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garlario.flash.obfuscated.ActivityActionListener;
import com.garlario.flash.obfuscated.ClickListenerAdapter;
import com.garlario.flash.obfuscated.CreationValueAdapter;
import com.garlario.flash.obfuscated.DispatchingCallback;
import com.garlario.flash.obfuscated.IdProviderAdapter;
import com.garlario.flash.obfuscated.IdResult;
import com.garlario.flash.obfuscated.LiveDataObserver;
import com.garlario.flash.obfuscated.OpenIdRequestTask;
import com.garlario.flash.obfuscated.PhotoSelectionHandler;
import com.garlario.flash.obfuscated.RecordScrollListener;
import com.garlario.flashai.R;
import com.garlario.flashai.network.api.PayDataApi;
import com.garlario.flashai.network.api.UserDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 创作值管理页面（Activity）。
 * 主要功能：
 * 1. 展示用户的创作值余额。
 * 2. 显示创作值的获取和消耗记录列表。
 * 3. 支持分页加载记录（上拉加载更多）。
 * 4. 提供分类查看功能（全部/获得/消耗）。
 * 5. 提供创作值充值的入口。
 */
public class CreationValueActivity extends BaseActivity {
    /** 默认的筛选类型 */
    public static final int DEFAULT_CATEGORY = 0;
    /** 创作值记录列表的RecyclerView */
    public RecyclerView recordList;
    /** 适配器，用于将记录数据绑定到列表项视图 */
    public CreationValueAdapter recordAdapter;
    /** 用于展示创作值记录的数据列表 */
    public final ArrayList records = new ArrayList<>();
    /** 当列表为空时显示的空状态视图 */
    public LinearLayout emptyView;

    /** 用于显示用户当前创作值余额的TextView */
    public TextView creativeValueText;

    /** 当前筛选的类型：0=全部, 1=获得, 2=消耗。默认为"全部" */
    public int category = 0;
    /** 当前请求的记录列表页码，默认为第1页 */
    public int page = 1;

    /** 加载等待对话框 */
    public LoadingDialog loadingDialog;
    /** 用于下拉刷新和上拉加载的布局容器 */
    public SmartRefreshLayout refreshLayout;
    /** 记录的订单号，用于查询订单状态 */
    public String orderId;
    /** 订单查询方式：0=普通订单查询，其他=微信订单查询 */
    public int payType = 0;

    /** 用于筛选类型的单选Tab：全部 */
    public TextView allTab;
    /** 用于筛选类型的单选Tab：获得 */
    public TextView gainTab;
    /** 用于筛选类型的单选Tab：消耗 */
    public TextView consumeTab;
    /** 充值按钮 */
    public TextView rechargeButton;
    /** 标记是否正在查询订单状态中 */
    public boolean orderPending;

    /** 标记当前RecordList是否正在加载更多 */
    public boolean loadingMore;

    /**
     * Activity创建时的初始化方法
     *
     * @param savedInstanceState 保存了Activity之前的状态（在此项目中未使用）
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. 设置Activity的UI布局
        setContentView(R.layout.activity_creation_value);
        // 2. 设置顶部标题栏
        setupTitleBar("创作值", true, false);

        // 4. 设置标题栏右侧的自定义按钮
        setupToolbarCustomButton();

        // 5. 初始化视图组件
        initViews();
        // 6. 设置各种事件监听器
        setupListeners();
        // 7. 初始化RecyclerView及其适配器
        setupRecyclerView();

        // 8. 默认选中"全部"Tab，并加载第一页数据
        selectTab(allTab);
        // 9. 初始化显示用户的创作值余额
        initializeUserData();
    }

    /**
     * 初始化Activity中所有的视图控件。
     */
    private void initViews() {
        // 创作值加载对话框
        OpenIdRequestTask dialogTask = new OpenIdRequestTask(5);
        // Both state and payload of the task are set to Boolean.FALSE before the task is attached
        // to the dialog as a_4.
        dialogTask.state = dialogTask.payload = Boolean.FALSE;
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.a_4 = dialogTask;
        loadingDialog = dialog;

        // 获取各个布局组件的引用
        refreshLayout = findViewById(R.id.srl);
        // Every view field is assigned here before setupListeners and selectTab use them; calling
        // either of those first would dereference null fields.
        creativeValueText = findViewById(R.id.tv_creation_value_number);
        allTab = findViewById(R.id.category_all);
        gainTab = findViewById(R.id.category_gain);
        consumeTab = findViewById(R.id.category_consume);
        recordList = findViewById(R.id.recycler_view_records);
        emptyView = findViewById(R.id.empty_state_view);
        rechargeButton = findViewById(R.id.btn_recharge);

        // 刷新/加载更多数据
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new FlashLottieRefreshHeader(getBaseContext()));
        refreshLayout.setOnRefreshListener(new PhotoSelectionHandler(this,3));

        // 充值完成的回调监听
        LiveDataBus.get().with("payStatus", Integer.class).observe(this, new LiveDataObserver(this,0));
    }

    /**
     * 设置各种交互事件的监听器。
     */
    private void setupListeners() {
        recordList.addOnScrollListener(new RecordScrollListener(this));
        // 为三个分类Tab设置统一的点击监听器
        ClickListenerAdapter clickListenerAdapter = new ClickListenerAdapter(this, 1);
        // One ClickListenerAdapter instance serves all three tabs, and selectTab later tells them
        // apart by view id.
        allTab.setOnClickListener(clickListenerAdapter);
        gainTab.setOnClickListener(clickListenerAdapter);
        consumeTab.setOnClickListener(clickListenerAdapter);
        // 为充值按钮设置点击监听器
        rechargeButton.setOnClickListener(new ClickListenerAdapter(this,2));
    }

    /**
     * 初始化RecyclerView，设置布局管理器和适配器
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        CreationValueAdapter adapter = new CreationValueAdapter();
        // The adapter receives the same records list object rather than a copy, so whatever this
        // activity puts into records is what the adapter binds.
        adapter.activity = this;
        adapter.records = records;
        recordAdapter = adapter;
        recordList.setAdapter(adapter);
        // 设置适配器内部的监听器回调
        recordAdapter.listener = new DispatchingCallback(10);
    }

    /**
     * 读取本地保存的创作值并显示。
     */
    private void initializeUserData() {
        UserPreferences preferences = new UserPreferences(getBaseContext());
        // The balance shown at start is read from locally stored preferences, not from a server
        // call.
        creativeValueText.setText(String.valueOf(preferences.getUserCreativeValue()));
    }

    /**
     * 统一处理分类Tab的切换逻辑。
     * 它会更新所有Tab的UI样式，更新分类筛选条件，
     * 并重置页码重新加载数据。
     *
     * @param selectedTab 用户当前选中的Tab视图
     */
    public final void selectTab(TextView selectedTab) {
        // 1. 更新UI，将所有Tab设置为“未选中”背景，然后将当前选中的Tab设置为“选中”背景
        allTab.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        // Resetting all three tabs to the normal background first leaves only the tab passed in
        // marked as selected, whichever tab was selected before.
        gainTab.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        consumeTab.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        selectedTab.setBackgroundResource(R.drawable.bg_profile_tab_selected);

        // 2. 根据选中的Tab ID，更新成员变量 `category`，并强制重置页码为第一页，然后调用 loadRecords() 重新从服务器加载数据
        int viewId = selectedTab.getId();
        // Each branch resets page to 1 before loading, so switching from page 3 of gain to consume
        // requests page 1 of type 2 rather than page 3. A view whose id matches none of the three
        // gets the selected background but loads nothing.
        if (viewId == R.id.category_all) {
            category = 0;
            page = 1;
            loadRecords(false);
        } else if (viewId == R.id.category_gain) {
            category = 1;
            page = 1;
            loadRecords(false);
        } else if (viewId == R.id.category_consume) {
            category = 2;
            page = 1;
            loadRecords(false);
        }
    }

    /**
     * 从服务器加载创作值记录数据。
     *
     * @param refresh 传递给响应回调的刷新标记
     */
    public final void loadRecords(boolean refresh) {
        // 1. 构建请求Body
        HashMap params = new HashMap<>(3);
        // For category 1 on the first page the body serializes to pageNum 1, pageSize 20, type 1;
        // page is read from the field, so a caller loading a later page must update page before
        // calling.
        params.put("pageNum", page);
        params.put("pageSize", 20);
        params.put("type", category);
        // 2. 调用后端API
        Call call = NetworkManager.getIns().createService(UserDataApi.class)
                .pointsChangeList(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(params)));
        // 3. 使用自定义的Callback来处理响应
        IdResult callback = new IdResult();
        callback.activity = this;
        // The request sent is identical either way; true and false differ only in the flag the
        // callback receives.
        callback.refresh = refresh;
        call.enqueue(callback);
    }


    /**
     * 设置标题栏右侧的"创作值规则"自定义按钮。
     */
    private void setupToolbarCustomButton() {
        // 自定义按钮对应的动作
        ActivityActionListener customAction = new ActivityActionListener(this, 7);
        // Without a title bar, or without a custom_button_container inside it, nothing here is
        // configured and the button keeps its layout defaults.
        if (titleBar != null) {
            // 获取标题栏的自定义按钮容器
            customButtonContainer = titleBar.findViewById(R.id.custom_button_container);
            if (customButtonContainer != null) {
                // 设置按钮图标
                ImageView icon = customButtonContainer.findViewById(R.id.custom_button_icon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_rules);
                    icon.setContentDescription("创作值规则");

                    // 调整图标尺寸（18x19dp）
                    ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
                    // Sizes go through dpToPx, so the icon is 18 dp by 19 dp at any screen
                    // density.
                    iconParams.width = dpToPx(18);
                    iconParams.height = dpToPx(19);
                    icon.setLayoutParams(iconParams);
                }

                // 设置按钮文字
                TextView text = customButtonContainer.findViewById(R.id.custom_button_text);
                if (text != null) {
                    text.setText("创作值规则");
                }

                // customAction is stored as titleBarActionHandler before the click listener is
                // attached, so it is already in place by the time the container can be clicked.
                titleBarActionHandler = customAction;
                // 设置点击监听器
                customButtonContainer.setOnClickListener(new ClickListenerAdapter(this,0));

                // 设置右边距（根据是否有分享按钮、攻略按钮进行动态调整）
                ViewGroup.MarginLayoutParams containerParams = (RelativeLayout.LayoutParams) customButtonContainer.getLayoutParams();
                // With the share button visible and the guide button visible but unmeasured, the
                // margin becomes 54 dp plus 70 dp, 124 dp in total; with neither visible it stays
                // 10 dp. A visible share button replaces the 10 dp default instead of adding to
                // it.
                int margin = dpToPx(10); // 默认边距10dp

                if (shareButtonContainer != null && shareButtonContainer.getVisibility() == View.VISIBLE) {
                    margin = dpToPx(54); // 分享按钮存在时，设置更大边距54dp
                }

                if (guideButtonContainer != null && guideButtonContainer.getVisibility() == View.VISIBLE) {
                    int guideWidth = guideButtonContainer.getWidth(); // 获取攻略按钮实际宽度
                    // getWidth returns 0 before the guide button has been laid out, so 70 dp is
                    // used as its width until it has been measured.
                    margin += guideWidth == 0 ? dpToPx(70) : guideWidth; // 叠加攻略按钮宽度，无实际宽度时按70dp计算
                }

                containerParams.setMarginEnd(margin);
                customButtonContainer.setLayoutParams(containerParams);
                // The container is made visible only after its margin is set, so it first appears
                // at its final position.
                customButtonContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据订单号查询服务器上订单的最新状态
     */
    public final void checkOrderStatus() {
        // 如果订单号为空，直接返回
        if (TextUtils.isEmpty(orderId))
            return;

        // 根据payType判断使用哪个订单查询接口
        if (payType == 0) {
            // 调用订单查询接口
            NetworkManager.getIns()
                    .createService(PayDataApi.class)
                    .queryOrderStatus(orderId)
                    .enqueue(new IdProviderAdapter(10));
        } else { //微信
            // Any nonzero payType, not one particular value, selects queryOrderStatusWX; a null or
            // empty orderId never reaches either query because of the early return above.
            NetworkManager.getIns()
                    .createService(PayDataApi.class)
                    .queryOrderStatusWX(orderId)
                    .enqueue(new IdProviderAdapter(11));
        }
    }

}
