/*
 * Builds a bottom tab bar from a menu resource. init stacks several layers inside this
 * FrameLayout: a tinted background view, a RealtimeBlurView, a horizontal item container and a top
 * border line. It then reads the XML attributes and may inflate the menu at once. inflateMenu
 * turns each menu item into an item_tab_bar view whose tag holds the item id. Clicks reach
 * onMenuItemClicked, which asks the OnItemSelectedListener before updateSelection restyles every
 * tab. selectedPosition and the view tags are the shared state that the getters and setSelected
 * methods read, and both the alpha and blur settings end in updateBackgroundWithAlpha.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;

import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flash.obfuscated.MenuClickListener;
import com.garlario.flash.obfuscated.StyleableAttributes;
import com.garlario.flashai.R;

/**
 * 自定义底部导航栏视图控件，支持高斯模糊背景。
 */
public class CustomBottomNavigationView extends FrameLayout {
    private static final String TAG = "CustomBottomNav"; // 日志标签

    private LinearLayout container; // Tab项父容器
    private View topBorder; // 顶部分隔线
    private View backgroundView; // 背景Tab色块
    private OnItemSelectedListener listener; // 选中回调监听器
    /**
     * -1 means no tab is selected; inflateMenu resets it to -1 before selecting tab 0.
     */
    private int selectedPosition = -1; // 当前选中tab索引
    private int menuResId; // 菜单资源id
    private RealtimeBlurView blurView; // 高斯模糊背景Tab
    /**
     * init replaces this default in both branches, with the attribute or the
     * tabbar_background_alpha integer divided by 255.
     */
    private float backgroundAlpha = 0.9f; // Tab背景透明度，默认为0.9
    private boolean useBlurEffect = true; // 是否启用模糊效果，默认为true

    /**
     * 选中tab监听器。
     */
    public interface OnItemSelectedListener {
        /**
         * 处理tab item被选中逻辑
         * @param position tab index
         * @param id tab id
         * @return true处理tab切换，false拦截切换
         */
        boolean onItemSelected(int position, int id);
    }

    public CustomBottomNavigationView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CustomBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Public and static, so code outside the class can hand a tab click to the private
     * onMenuItemClicked; view must not be null.
     */
    public static void dispatchItemClick(CustomBottomNavigationView view, int position, MenuItem item, View clickedView) {
        view.onMenuItemClicked(position, item, clickedView);
    }

    /**
     * 动态添加动作到container布局中
     * @param item item
     * @param position item index
     */
    private void addMenuItemToContainer(MenuItem item, int position) {
        // 动态加载Tab布局
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_bar, null);

        // 用weight均分
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The item is inflated with no parent, so only these params apply. With weight 1 each and
        // the container's weight sum equal to the item count, four items each take a quarter of
        // the width.
        itemView.setLayoutParams(params);
        ImageView iconView = itemView.findViewById(R.id.icon);
        TextView titleView = itemView.findViewById(R.id.title);

        iconView.setImageDrawable(item.getIcon());
        // Clears any tint so the menu icon draws in its own colors until updateSelection may swap
        // it.
        iconView.setColorFilter(null);
        titleView.setText(item.getTitle());
        // The item id is stored as an Integer tag. updateSelection, getSelectedItemId and
        // setSelectedItemId read it back with an (int) cast.
        itemView.setTag(item.getItemId());
        // The position captured here is the index that onMenuItemClicked later compares with
        // selectedPosition.
        itemView.setOnClickListener(new MenuClickListener(this, position, item));
        container.addView(itemView);
    }

    /**
     * 控件初始化操作：加载模糊背景，Tab item父布局和分隔线。
     * 配置自定义属性，设置初始背景Tab透明度。
     * @param context ctx
     * @param attrs 自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Layer order matters. Children of rootLayout draw first, so the tinted view sits under
        // the blur view and the item container sits above both. topBorder is added last at the
        // default top-left gravity, so it draws over the top edge.
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(rootLayout);

        backgroundView = new View(context);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(bgParams);
        backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTabBarBackground));
        rootLayout.addView(backgroundView);

        // Gets the same attrs, so it can read its own XML attributes. The radius of 10, downsample
        // factor of 4 and overlay color are starting values, and updateBackgroundWithAlpha later
        // replaces the overlay with an alpha-adjusted color.
        blurView = new RealtimeBlurView(context, attrs);
        FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        blurView.setLayoutParams(blurParams);
        blurView.setBlurRadius(10);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.colorTabBarBackground));
        blurView.setDownsampleFactor(4);
        rootLayout.addView(blurView);

        // Must exist before the attribute block below, because inflateMenu adds item views to it.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);

        // container占满逻辑
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        container.setPadding(0, 0, 0, 0);
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);

        topBorder = new View(context);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.tab_top_border_height));
        topBorder.setLayoutParams(borderParams);
        topBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTabBarBorder));
        addView(topBorder);

        boolean showTopBorder = true;

        if (attrs != null) {
            // Indices as read here: 0 is alpha as an int out of 255, 1 the menu resource, 2 the
            // top border flag and 3 the blur flag. Both booleans default to true when absent.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CustomBottomNavigationView);
            menuResId = a.getResourceId(1, 0);
            showTopBorder = a.getBoolean(2, true);
            // For example, an attribute value of 204 gives 204 / 255f = 0.8.
            backgroundAlpha = (float) a.getInt(0,
                    context.getResources().getInteger(R.integer.tabbar_background_alpha)) / 255f;
            useBlurEffect = a.getBoolean(3, true);
            // Recycled before inflateMenu runs; the TypedArray is not touched after this.
            a.recycle();

            if (menuResId != 0) {
                inflateMenu(menuResId);
            }
        } else {
            backgroundAlpha = (float) context.getResources().getInteger(R.integer.tabbar_background_alpha) / 255f;
        }

        topBorder.setVisibility(showTopBorder ? View.VISIBLE : View.GONE);
        // Applies the alpha to the current layers. setUseBlurEffect then sets both layers'
        // visibility and applies it again for the chosen mode.
        updateBackgroundWithAlpha(context);

        setUseBlurEffect(useBlurEffect);
    }

    /**
     * 处理动作点击事件：执行注册监听器代码，更新选中项，
     * 根据result决策是否执行后语义操作。
     * @param position TabBar item index
     * @param item item对象
     * @param clickedView item对应view
     */
    private void onMenuItemClicked(int position, MenuItem item, View clickedView) {
        // 选中逻辑拦截：避免重复选择
        if (selectedPosition != position) {
            // With no listener the switch always goes through, and a listener returning false
            // leaves selection and styling unchanged. A click on the already selected tab never
            // reaches the listener.
            boolean result = listener == null || listener.onItemSelected(position, item.getItemId());
            if (result) {
                updateSelection(position);
            }
        }
    }

    /**
     * 根据是否模糊，设置模糊背景色，或直接设置背景色。
     * @param context ctx
     */
    private void updateBackgroundWithAlpha(Context context) {
        int background = ContextCompat.getColor(context, R.color.colorTabBarBackground);
        // For example, 0.9 * 255 = 229.5 truncates to 229 (0xE5), so the mask below turns a color
        // 0xFF112233 into 0xE5112233.
        int alpha = (int) (backgroundAlpha * 255);
        // Clear existing alpha and set new one
        background = (background & 0x00FFFFFF) | (alpha << 24);

        // Only the visible layer gets the new color: the blur overlay in blur mode, otherwise the
        // plain background view.
        if (useBlurEffect) {
            blurView.setOverlayColor(background);
        } else {
            backgroundView.setBackgroundColor(background);
        }

        // 根据模糊效果选中情况，决策背景view显隐
        backgroundView.setVisibility(useBlurEffect ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新各个tab item选中状态。
     * @param position 要选中的tab index
     */
    private void updateSelection(int position) {
        // Set before the loop. Every child is restyled, not only the old and new tabs.
        selectedPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            ImageView iconView = itemView.findViewById(R.id.icon);
            TextView titleView = itemView.findViewById(R.id.title);
            boolean selected = (i == position);
            itemView.setSelected(selected);
            iconView.setSelected(selected);
            titleView.setSelected(selected);
            // 图片切换及未选中文本置灰
            int itemId = (int) itemView.getTag();
            // The four known ids swap between normal and selected drawables. For any other id both
            // stay 0, and the icon from the menu is left as it is.
            int originIcon = 0;
            int selectIcon = 0;
            if (itemId == R.id.navigation_home) {
                originIcon = R.drawable.ic_home_normal;
                selectIcon = R.drawable.ic_home_selected;
            } else if (itemId == R.id.navigation_inspiration) {
                originIcon = R.drawable.ic_inspiration_normal;
                selectIcon = R.drawable.ic_inspiration_selected;
            } else if (itemId == R.id.navigation_create) {
                originIcon = R.drawable.ic_create_normal;
                selectIcon = R.drawable.ic_create_selected;
            } else if (itemId == R.id.navigation_mine) {
                originIcon = R.drawable.ic_mine_normal;
                selectIcon = R.drawable.ic_mine_selected;
            }
            if (selected && selectIcon != 0) {
                iconView.setImageResource(selectIcon);
            } else if (!selected && originIcon != 0) {
                iconView.setImageResource(originIcon);
            }

            if (selected) {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                // The unselected branch derives a NORMAL typeface from the current one, so the
                // bold from an earlier selection is dropped.
                Typeface tf = titleView.getTypeface();
                titleView.setTypeface(tf, Typeface.BOLD);
            } else {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_unselected));
                Typeface tf = titleView.getTypeface();
                titleView.setTypeface(Typeface.create(tf, Typeface.NORMAL), Typeface.NORMAL);
            }
        }
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * 获取当前tab项id
     * @return 当前tab id，无效0
     */
    public int getSelectedItemId() {
        // Returns 0 when nothing is selected or the index is outside the children, for example
        // after inflating an empty menu.
        if (selectedPosition >= 0 && selectedPosition < container.getChildCount()) {
            View selectedItem = container.getChildAt(selectedPosition);
            return (int) selectedItem.getTag();
        }
        return 0;
    }

    /**
     * 获取当前tab项索引
     * @return 当前索引，无效-1
     */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * 根据TabBar menu.xml资源id，动态加载tabbar items
     * @param menuResId 资源id
     */
    public void inflateMenu(int menuResId) {
        this.menuResId = menuResId;
        // Old items and the selection are cleared first, so calling this again replaces the tabs
        // instead of appending to them.
        container.removeAllViews();
        selectedPosition = -1;

        // MenuBuilder serves only as a Menu to inflate into. Its items are copied into views, and
        // the menu is not kept.
        Menu menu = new MenuBuilder(getContext());
        MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(menuResId, menu);

        int itemCount = menu.size();
        // Matches the weight of 1 per item, so the items split the width equally.
        container.setWeightSum(itemCount);

        for (int i = 0; i < itemCount; i++) {
            MenuItem item = menu.getItem(i);
            addMenuItemToContainer(item, i);
        }

        if (container.getChildCount() > 0) {
            // Selects the first tab directly through updateSelection, so the listener is not
            // called for this initial selection.
            updateSelection(0);
        }
    }

    public boolean isUseBlurEffect() {
        return useBlurEffect;
    }

    public void setBackgroundAlpha(float alpha) {
        // Clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0, so the later * 255 stays within one
        // byte.
        if (alpha < 0) alpha = 0;
        if (alpha > 1) alpha = 1;
        this.backgroundAlpha = alpha;
        updateBackgroundWithAlpha(getContext());
    }

    /**
     * 设置高斯模糊半径
     * @param radius 模糊半径
     */
    public void setBlurRadius(int radius) {
        // Changes only the blur layer, which has no visible effect while blur is off because that
        // layer is GONE.
        if (blurView != null) {
            blurView.setBlurRadius(radius);
        }
    }

    /**
     * 设置模糊降采样倍数
     * @param factor 降采样倍数
     */
    public void setDownsampleFactor(int factor) {
        if (blurView != null) {
            blurView.setDownsampleFactor(factor);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects without calling the listener. Out-of-range or already selected positions are
     * ignored.
     */
    public void setSelectedItem(int position) {
        setSelectedItem(position, false);
    }

    /**
     * 手动设置特定tabitem为选中状态
     * @param position tab index
     * @param triggerListener 是否触发选中回调
     */
    public void setSelectedItem(int position, boolean triggerListener) {
        // The same guard as a click: invalid or current positions do nothing.
        if (position >= 0 && position < container.getChildCount() && position != selectedPosition) {
            // With triggerListener true but no listener set, the tab is selected directly, as it
            // is when triggerListener is false.
            if (triggerListener && listener != null) {
                int id = (int) container.getChildAt(position).getTag();
                boolean result = listener.onItemSelected(position, id);
                if (result) {
                    updateSelection(position);
                }
            } else {
                updateSelection(position);
            }
        }
    }

    /**
     * 手动选中指定tab项item
     * @param itemId item id
     */
    public void setSelectedItemId(int itemId) {
        // Linear search over the tags. The first tab with a matching id is selected without the
        // listener, and an unknown id changes nothing.
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            int id = (int) itemView.getTag();
            if (id == itemId) {
                setSelectedItem(i);
                break;
            }
        }
    }

    /**
     * 更新分隔线颜色
     * @param color 颜色值
     */
    public void setTopBorderColor(@ColorInt int color) {
        topBorder.setBackgroundColor(color);
    }

    /**
     * 更新分隔线可见性
     * @param visible 可见性
     */
    public void setTopBorderVisible(boolean visible) {
        topBorder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets both layers' visibility. updateBackgroundWithAlpha then recolors whichever layer is now
     * visible with the current alpha.
     */
    public void setUseBlurEffect(boolean enable) {
        this.useBlurEffect = enable;
        blurView.setVisibility(enable ? View.VISIBLE : View.GONE);
        backgroundView.setVisibility(enable ? View.GONE : View.VISIBLE);
        updateBackgroundWithAlpha(getContext());
    }
}
