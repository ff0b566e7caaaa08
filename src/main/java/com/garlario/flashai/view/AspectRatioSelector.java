/*
 * Builds a horizontal row of aspect-ratio options inside a given LinearLayout and tracks which one
 * is selected. Options come from entries whose name has the form "w:h". They arrive either as a
 * cached JSON string passed to parseRatioItems or from a live getSceneSize request. Each batch is
 * appended to ratioItems, and then the whole row is rendered again. Rendering inflates one view
 * per option with an AspectRatioDrawable preview. Selecting an option swaps the background and
 * border color between the normal and selected styles, then notifies the listener. The first
 * option is selected automatically by the first render that has options.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.CardClickListener;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.network.CacheConfigMap;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 宽高比选择器组件
 * 用于管理和控制宽高比选择功能
 */
public class AspectRatioSelector {

    // 宽高比项目数据类
    public static class AspectRatioItem {
        final String id;
        final String text;
        final int widthRatio;
        final int heightRatio;
        /**
         * Set when the item is rendered and replaced on every re-render. selectRatio and
         * renderRatioItems use them to restyle the item.
         */
        View itemView;
        View ratioBorder;

        public AspectRatioItem(String id, String text, int widthRatio, int heightRatio) {
            this.id = id;
            this.text = text;
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
        public int getHeightRatio() {
            return heightRatio;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getWidthRatio() {
            return widthRatio;
        }
    }

    // 接口定义
    public interface OnRatioChangeListener {
        /**
         * 宽高比变化时的回调
         * @param ratioItem 新的宽高比项目
         * @param fromUser 是否由用户操作触发
         */
        void onRatioChanged(AspectRatioItem ratioItem, boolean fromUser);
    }

    private final Context context;
    private final LinearLayout container;
    private final List<AspectRatioItem> ratioItems = new ArrayList<>();
    private OnRatioChangeListener listener;
    /**
     * -1 means nothing is selected yet. renderRatioItems checks it to decide whether to
     * auto-select the first option.
     */
    private int selectedIndex = -1;

    public AspectRatioSelector(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        // Loading starts in the constructor, so the first auto-selection notifies a listener only
        // if one is set by the time the data arrives.
        initRatioItems();
    }

    /**
     * 本地缓存数据加载完成时的入口
     */
    public static void handleLocalSceneSize(AspectRatioSelector selector, String sceneSize) {
        // Appends the items parsed from the cached JSON and re-renders the row. Nothing happens
        // when the string is empty.
        selector.parseRatioItems(sceneSize);
    }

    /**
     * 宽高比项目点击时的入口
     */
    public static void handleItemClick(AspectRatioSelector selector, int index, View view) {
        selector.onRatioItemClick(index, view);
    }

    public static void appendRatioItem(AspectRatioSelector selector, String id, String text, int widthRatio, int heightRatio) {
        selector.addRatioItem(id, text, widthRatio, heightRatio);
    }

    public static void refreshRatioItems(AspectRatioSelector selector) {
        selector.renderRatioItems();
    }

    /**
     * 初始化宽高比选项
     */
    private void initRatioItems() {
        //本地缓存场景大小比例
        Call<List<Object>> sceneSize = NetworkManager.getIns().createService(CommonDataApi.class).getSceneSize();
        // The request URL, reduced by substringHost, is the key for both the local cache lookup
        // and the CacheConfigMap check below.
        String urlKey = StringUtils.substringHost(sceneSize.request().url().toString());
        NetRoomManager.getInstance().fetchLocalData(urlKey, new CallbackAction(this, 0));

        //获取最新的场景大小比例
        sceneSize.enqueue(new Callback<List<Object>>() {
            @Override
            public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {
                //判断是否能使用缓存
                if(CacheConfigMap.getInstance().getValue(urlKey) && response.body() != null) {
                    for (Object modelItem : response.body()) {
                        appendRatioItem(
                                AspectRatioSelector.this,
                                JsonParseUtil.getStringParamByKey(modelItem, "id"),
                                JsonParseUtil.getStringParamByKey(modelItem, "name"),
                                Integer.parseInt(JsonParseUtil.getStringParamByKey(modelItem, "name").split(":")[0]),
                                Integer.parseInt(JsonParseUtil.getStringParamByKey(modelItem, "name").split(":")[1])
                        );
                    }
                    // 初始渲染
                    refreshRatioItems(AspectRatioSelector.this);
                }
            }
            @Override
            public void onFailure(Call<List<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 添加宽高比选项
     */
    private void addRatioItem(String id, String text, int widthRatio, int heightRatio) {
        AspectRatioItem item = new AspectRatioItem(id, text, widthRatio, heightRatio);
        // Only adds the item to the list; nothing appears on screen until renderRatioItems runs.
        ratioItems.add(item);
    }

    /**
     * 创建宽高比项目视图
     */
    private View createRatioItemView(AspectRatioItem item, int index) {
        // 从common_aspect_ratio_item.xml布局文件加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.common_aspect_ratio_item, container, false);
        // 设置视图属性
        TextView textView = view.findViewById(R.id.tv_ratio_text);
        View ratioBorder = view.findViewById(R.id.view_ratio_border);
        // 设置文本
        textView.setText(item.text);
        // 设置宽高比边框
        int strokeColor = Color.parseColor("#B3FFFFFF"); // 默认白色 70%
        float strokeWidth = ImageUtils.dpToPx(2);
        // Passed as minSideLength, so the preview's shorter side reaches 16dp whenever the border
        // view has room for it.
        int maxSize = ImageUtils.dpToPx(16);
        AspectRatioDrawable borderDrawable = new AspectRatioDrawable(
                strokeColor, strokeWidth, item.widthRatio, item.heightRatio, true, maxSize);
        ratioBorder.setBackground(borderDrawable);
        // 设置点击事件
        view.setOnClickListener(new CardClickListener(this, index, 0));
        // 保存视图引用，用于后续状态更新
        item.ratioBorder = ratioBorder;
        return view;
    }

    /**
     * 渲染所有宽高比选项
     */
    private void renderRatioItems() {
        // Every render rebuilds all item views, so views from an earlier render are dropped and
        // each item's view references are replaced.
        container.removeAllViews();
        for (int i = 0; i < ratioItems.size(); i++) {
            AspectRatioItem item = ratioItems.get(i);
            View itemView = createRatioItemView(item, i);

            // 设置布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // 第一个左边间距10dp，其余左边间距8dp
            if (i == 0) {
                params.leftMargin = ImageUtils.dpToPx(10);
            } else {
                params.leftMargin = ImageUtils.dpToPx(8);
            }
            // 最后一个右边间距10dp
            if (i == ratioItems.size() - 1) {
                params.rightMargin = ImageUtils.dpToPx(10);
            }
            itemView.setLayoutParams(params);

            container.addView(itemView);

            item.itemView = itemView;
        }
        
        // 默认选择第一个选项（非用户触发）
        if (!ratioItems.isEmpty() && selectedIndex == -1) {
            selectRatio(0, false);
        } else if (selectedIndex != -1 && selectedIndex < ratioItems.size()) {
            // Fresh views start in the normal style, and selectRatio would return early here
            // because the index already equals selectedIndex, so the selected style is applied
            // directly.
            AspectRatioItem selectedItem = ratioItems.get(selectedIndex);
            selectedItem.itemView.setBackgroundResource(R.drawable.common_bg_aspect_ratio_item_selected);
            selectedItem.ratioBorder.setBackground(new AspectRatioDrawable(
                    Color.parseColor("#8269E8"), ImageUtils.dpToPx(2), selectedItem.widthRatio, selectedItem.heightRatio, true, ImageUtils.dpToPx(16)));
        }
    }

    /**
     * 解析宽高比数据字符串并更新宽高比选项
     * @param sceneSize 宽高比数据字符串
     */
    private void parseRatioItems(String sceneSize) {
        // An empty or null string leaves the items and views unchanged.
        if (!TextUtils.isEmpty(sceneSize)) {
            List<Object> jsonArray = JsonParseUtil.parseArray(sceneSize, new TypeToken<List<Object>>() {});
            for (Object modelItem : jsonArray) {
                addRatioItem(
                        JsonParseUtil.getStringParamByKey(modelItem, "id"), 
                        JsonParseUtil.getStringParamByKey(modelItem, "name"), 
                        Integer.parseInt(JsonParseUtil.getStringParamByKey(modelItem, "name").split(":")[0]),
                        Integer.parseInt(JsonParseUtil.getStringParamByKey(modelItem, "name").split(":")[1])
                );
            }
            // 更新宽高比选项后重新渲染
            renderRatioItems();
        }
    }

    /**
     * 处理宽高比项目点击事件
     */
    private void onRatioItemClick(int index, View view) {
        selectRatio(index, true);
    }

    /**
     * 选择指定索引的宽高比
     */
    public void selectRatio(int index, boolean fromUser) {
        // An out-of-range index or the already selected index does nothing, so the listener never
        // gets a repeat callback.
        if (index < 0 || index >= ratioItems.size() || index == selectedIndex) {
            return;
        }

        // 取消之前选中项
        if (selectedIndex != -1 && selectedIndex < ratioItems.size()) {
            AspectRatioItem oldItem = ratioItems.get(selectedIndex);
            oldItem.itemView.setBackgroundResource(R.drawable.common_bg_aspect_ratio_item_normal);
            // 重置宽高比边框的颜色
            int strokeColor = Color.parseColor("#B3FFFFFF"); // 默认白色 70%
            float strokeWidth = ImageUtils.dpToPx(2);
            int maxSize = ImageUtils.dpToPx(16);
            AspectRatioDrawable normalBorder = new AspectRatioDrawable(
                    strokeColor, strokeWidth, oldItem.widthRatio, oldItem.heightRatio, true, maxSize);
            oldItem.ratioBorder.setBackground(normalBorder);
        }

        // 设置新的选中项
        selectedIndex = index;
        AspectRatioItem selectedItem = ratioItems.get(selectedIndex);
        selectedItem.itemView.setBackgroundResource(R.drawable.common_bg_aspect_ratio_item_selected);
        // 更新宽高比边框颜色为紫色
        int strokeColor = Color.parseColor("#8269E8"); // 紫色
        float strokeWidth = ImageUtils.dpToPx(2);
        int maxSize = ImageUtils.dpToPx(16);
        AspectRatioDrawable selectedBorder = new AspectRatioDrawable(
                strokeColor, strokeWidth, selectedItem.widthRatio, selectedItem.heightRatio, true, maxSize);
        selectedItem.ratioBorder.setBackground(selectedBorder);

        // 通知监听器
        if (listener != null) {
            listener.onRatioChanged(selectedItem, fromUser);
        }
    }

    /**
     * 设置宽高比变化监听器
     */
    public void setOnRatioChangeListener(OnRatioChangeListener listener) {
        this.listener = listener;
    }


    /**
     * 获取当前选中的宽高比值
     */
    public float getSelectedRatio() {
        // Example: a selected 3:4 item returns 0.75.
        if (selectedIndex != -1 && selectedIndex < ratioItems.size()) {
            AspectRatioItem selectedItem = ratioItems.get(selectedIndex);
            return (float) selectedItem.widthRatio / selectedItem.heightRatio;
        }
        return 1.0f; // 默认正方形
    }

    /**
     * 获取当前选中项的综合比例的宽度值
     */
    public int getSelectedWidthRatio() {
        if (selectedIndex != -1 && selectedIndex < ratioItems.size()) {
            AspectRatioItem selectedItem = ratioItems.get(selectedIndex);
            return selectedItem.widthRatio;
        }
        return 1; // 默认正方形
    }

    /**
     * 获取当前选中项的综合比例的高度值
     */
    public int getSelectedHeightRatio() {
        if (selectedIndex != -1 && selectedIndex < ratioItems.size()) {
            AspectRatioItem selectedItem = ratioItems.get(selectedIndex);
            return selectedItem.heightRatio;
        }
        return 1; // 默认正方形
    }
}
