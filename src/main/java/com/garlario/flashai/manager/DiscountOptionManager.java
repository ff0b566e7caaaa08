/*
 * Binds up to three discount-option cards, stored under levels 2, 3 and 4, to the price data and
 * the selection state of the VipCenterDiscountView that owns them. initOptionsFromView must run
 * first: it wraps each container in an OptionHolder that looks up that card's child views, and
 * every later call finds its views through the optionHolders map. setOptionContent fills the
 * texts, and setOptionsVisibility hides cards and then spreads the visible ones evenly.
 * setSelectedLevel repaints colors, backgrounds and icons for every card, then asks the parent
 * view to refresh its popular tag and renewal price.
 */
package com.garlario.flashai.manager;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.flash.obfuscated.TextFormatter;
import com.garlario.flash.obfuscated.VipBannerManager;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.model.vip.VipDiscountOptionModel;
import com.garlario.flashai.view.vip.VipCenterDiscountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣选项管理器
 * 负责管理VipCenterDiscountView中的选项
 * 处理选项的初始化、内容设置、选择状态和权重计算
 */
public class DiscountOptionManager {
    
    private static final String TAG = "DiscountOptionManager";

    
    /**
     * 选项持有者内部类，管理选项的所有视图组件
     */
    public static class OptionHolder {
        /**
         * Root view of one option card; the constructor looks up every other view field inside it.
         */
        FrameLayout container;
        ImageView backgroundIcon;
        TextView title;
        TextView pricePrefix;
        TextView price;
        TextView priceUnit;
        TextView originalPriceLabel;  // 原价标签
        TextView originalPriceValue;   // 原价价格（划线）
        LinearLayout originalPriceLabelContainer;  // 原价标签容器
        LinearLayout originalPriceContainer;  // 原价容器（处理状态和背景）
        // 原价相关视图组件
        TextView originalPricePrefix;
        TextView originalPrice;
        TextView originalPriceUnit;
        /**
         * Key of this holder in optionHolders, and the value compared with selectedLevel to decide
         * whether the card is painted as selected.
         */
        int level;
        
        /**
         * Level picks the id set: 2 reads the option_1 ids, 3 reads option_2 and 4 reads option_3.
         * Any other level, or a null container, leaves every view field null, and callers then
         * skip those views.
         */
        public OptionHolder(FrameLayout container, int level) {
            this.container = container;
            this.level = level;
            if (container != null) {
                if (level == 2) {
                    // 初始化第一个选项的视图组件
                    title = container.findViewById(R.id.tv_option_1_title);
                    pricePrefix = container.findViewById(R.id.tv_option_1_price_prefix);
                    price = container.findViewById(R.id.tv_option_1_price);
                    priceUnit = container.findViewById(R.id.tv_option_1_price_unit);
                    originalPriceLabel = container.findViewById(R.id.tv_option_1_original_price_label);
                    originalPriceValue = container.findViewById(R.id.tv_option_1_original_price_value);
                    originalPriceLabelContainer = container.findViewById(R.id.ll_option_1_original_price_label_container);
                    originalPriceContainer = container.findViewById(R.id.ll_option_1_original_price_container);
                    originalPricePrefix = container.findViewById(R.id.tv_option_1_original_price_prefix);
                    originalPrice = container.findViewById(R.id.tv_option_1_original_price);
                    originalPriceUnit = container.findViewById(R.id.tv_option_1_original_price_unit);
                    backgroundIcon = container.findViewById(R.id.iv_option_1_background_icon);
                } else if (level == 3) {
                    // 初始化第二个选项的视图组件
                    title = container.findViewById(R.id.tv_option_2_title);
                    pricePrefix = container.findViewById(R.id.tv_option_2_price_prefix);
                    price = container.findViewById(R.id.tv_option_2_price);
                    priceUnit = container.findViewById(R.id.tv_option_2_price_unit);
                    originalPriceLabel = container.findViewById(R.id.tv_option_2_original_price_label);
                    originalPriceValue = container.findViewById(R.id.tv_option_2_original_price_value);
                    originalPriceLabelContainer = container.findViewById(R.id.ll_option_2_original_price_label_container);
                    originalPriceContainer = container.findViewById(R.id.ll_option_2_original_price_container);
                    originalPricePrefix = container.findViewById(R.id.tv_option_2_original_price_prefix);
                    originalPrice = container.findViewById(R.id.tv_option_2_original_price);
                    originalPriceUnit = container.findViewById(R.id.tv_option_2_original_price_unit);
                    backgroundIcon = container.findViewById(R.id.iv_option_2_background_icon);
                } else if (level == 4) {
                    // 初始化第三个选项的视图组件
                    title = container.findViewById(R.id.tv_option_3_title);
                    pricePrefix = container.findViewById(R.id.tv_option_3_price_prefix);
                    price = container.findViewById(R.id.tv_option_3_price);
                    priceUnit = container.findViewById(R.id.tv_option_3_price_unit);
                    originalPriceLabel = container.findViewById(R.id.tv_option_3_original_price_label);
                    originalPriceValue = container.findViewById(R.id.tv_option_3_original_price_value);
                    originalPriceLabelContainer = container.findViewById(R.id.ll_option_3_original_price_label_container);
                    originalPriceContainer = container.findViewById(R.id.ll_option_3_original_price_container);
                    originalPricePrefix = container.findViewById(R.id.tv_option_3_original_price_prefix);
                    originalPrice = container.findViewById(R.id.tv_option_3_original_price);
                    originalPriceUnit = container.findViewById(R.id.tv_option_3_original_price_unit);
                    backgroundIcon = container.findViewById(R.id.iv_option_3_background_icon);
                }
            }
        }
    }
    
    /**
     * Owner of the shared content frame and of the popular-tag and renewal-price refreshes that
     * run after each selection change.
     */
    private final VipCenterDiscountView parentView;
    private final Context context;
    /**
     * Keys are 2, 3 and 4 only, as initOptionsFromView writes them. A missing key means that card
     * was never given a container.
     */
    private final Map<Integer, OptionHolder> optionHolders = new HashMap<>(); // 管理三个选项
    /**
     * -1 means nothing is selected; no holder uses that key, so while it stays -1 every card is
     * painted as unselected.
     */
    private int selectedLevel = -1;
    
    /**
     * 构造函数
     * @param parentView 父视图
     */
    public DiscountOptionManager(VipCenterDiscountView parentView) {
        this.parentView = parentView;
        // Kept for resource lookups, such as the corner radius of the gradient background.
        this.context = parentView.getContext();
    }
    
    /**
     * Option 1 maps to level 2, option 2 to level 3 and option 3 to level 4. Each getter returns
     * null before initOptionsFromView has stored that card.
     */
    public FrameLayout getContainerOption1() {
        OptionHolder holder = optionHolders.get(2);
        return holder != null ? holder.container : null;
    }
    
    public FrameLayout getContainerOption2() {
        OptionHolder holder = optionHolders.get(3);
        return holder != null ? holder.container : null;
    }
    
    public FrameLayout getContainerOption3() {
        OptionHolder holder = optionHolders.get(4);
        return holder != null ? holder.container : null;
    }
    
    /**
     * 根据容器获取对应的level
     * @param container 容器视图
     * @return 对应的level，如果未找到则返回-1
     */
    public int getLevelForContainer(View container) {
        // Compares by reference, so only the exact container object stored in a holder matches.
        // HashMap order does not matter here because each container is stored at most once per
        // call to initOptionsFromView.
        for (Map.Entry<Integer, OptionHolder> entry : optionHolders.entrySet()) {
            if (entry.getValue().container == container) {
                return entry.getKey();
            }
        }
        return -1;
    }
    
    /**
     * 获取所有选项容器（用于遍历）
     */
    public List<FrameLayout> getOptionContainers() {
        List<FrameLayout> containers = new ArrayList<>();
        // Walks the levels in fixed order 2, 3, 4, so the list always follows the on-screen option
        // order and not HashMap iteration order.
        for (int level = 2; level <= 4; level++) {
            OptionHolder holder = optionHolders.get(level);
            if (holder != null && holder.container != null) {
                containers.add(holder.container);
            }
        }
        return containers;
    }
    
    /**
     * 获取当前选中的选项等级
     * @return 当前选中等级
     */
    public int getSelectedLevel() {
        return selectedLevel;
    }
    
    /**
     * A null container is skipped, so its level gets no holder and later calls for that level do
     * nothing. Calling this again replaces the holders for the containers given and keeps the
     * others.
     */
    public void initOptionsFromView(FrameLayout container1, FrameLayout container2, FrameLayout container3) {
        if (container1 != null) {
            optionHolders.put(2, new OptionHolder(container1, 2));
        }
        if (container2 != null) {
            optionHolders.put(3, new OptionHolder(container2, 3));
        }
        if (container3 != null) {
            optionHolders.put(4, new OptionHolder(container3, 4));
        }
    }
    
    /**
     * 为指定等级的选项设置背景图标
     * @param backgroundIcon 背景图标ImageView
     * @param level 用户等级
     */
    public void setBackgroundIcon(ImageView backgroundIcon, int level) {
        // Does nothing when no banner model is cached for the level, so the icon keeps its current
        // image and visibility.
        if (backgroundIcon == null) return;
        
        // 根据等级从缓存中获取对应的图标
        String cacheKey = TextFormatter.concatIntAndString(level, "level");
        // Cached banners are looked up by the key TextFormatter.concatIntAndString builds from the
        // level and "level"; updateOptionSelectedState uses the same key.
        VipCenterBannerModel bannerModel = VipBannerManager.getInstance().getBannerForLevel(cacheKey);
        
        if (bannerModel != null) {
            int iconResId = bannerModel.getLevelIconResId();
            // A resource id of 0 is skipped, so the previous image stays.
            if (iconResId != 0) {
                backgroundIcon.setImageResource(iconResId);
            }
            
            // 默认隐藏
            backgroundIcon.setVisibility(View.GONE);
        }
    }
    
    /**
     * 根据level获取OptionHolder并设置内容
     * @param model 折扣选项模型数据
     * @param level 用户等级
     * @return 是否显示该选项
     */
    public boolean setOptionContent(VipDiscountOptionModel model, int level) {
        // A level other than 2, 3 or 4, or one whose container was null at init, returns false and
        // no view is touched.
        OptionHolder holder = optionHolders.get(level);
        if (holder == null) {
            return false;
        }
        
        return setOptionContent(
            model,
            holder.title, holder.pricePrefix, holder.price, holder.priceUnit,
            holder.originalPriceLabel, holder.originalPriceValue, holder.originalPriceLabelContainer, holder.originalPriceContainer,
            holder.originalPricePrefix, holder.originalPrice, holder.originalPriceUnit
        );
    }
    
    /**
     * 根据level设置选项可见性
     * @param visible1 第一个选项可见性
     * @param visible2 第二个选项可见性  
     * @param visible3 第三个选项可见性
     */
    public void setOptionsVisibility(boolean visible1, boolean visible2, boolean visible3) {
        OptionHolder holder1 = optionHolders.get(2);
        OptionHolder holder2 = optionHolders.get(3);
        OptionHolder holder3 = optionHolders.get(4);
        
        // Missing holders are skipped, but their flags are still counted by updateOptionWeights
        // below.
        if (holder1 != null && holder1.container != null) {
            holder1.container.setVisibility(visible1 ? View.VISIBLE : View.GONE);
        }
        if (holder2 != null && holder2.container != null) {
            holder2.container.setVisibility(visible2 ? View.VISIBLE : View.GONE);
        }
        if (holder3 != null && holder3.container != null) {
            holder3.container.setVisibility(visible3 ? View.VISIBLE : View.GONE);
        }
        
        // 根据可见选项数量调整布局权重
        updateOptionWeights(visible1, visible2, visible3);
    }
    
    /**
     * 设置选中状态
     * @param selectedLevel 新选中的等级
     */
    public void setSelectedLevel(int selectedLevel) {
        // Only a real change triggers a repaint. Setting the same level again after new content
        // has been loaded repaints nothing; call updateSelectedState directly for that.
        if (selectedLevel != this.selectedLevel) {
            this.selectedLevel = selectedLevel;
            updateSelectedState();
        }
    }
    
    public void updateOptionSelectedState(FrameLayout container, int level) {
        // With selectedLevel at -1 this is false for every level, so every card gets the
        // unselected look.
        boolean isSelected = (level == selectedLevel);
        
        // 获取对应的视图组件
        OptionHolder holder = optionHolders.get(level);
        // Views come from the holder stored for the level, while the background is set on the
        // container argument. updateSelectedState passes the holder's own container, so both refer
        // to the same card.
        if (holder == null || container == null) return;
        
        ImageView backgroundIcon = holder.backgroundIcon;
        TextView title = holder.title;
        TextView pricePrefix = holder.pricePrefix;
        TextView price = holder.price;
        TextView priceUnit = holder.priceUnit;
        TextView originalPriceLabel = holder.originalPriceLabel;
        TextView originalPriceValue = holder.originalPriceValue;
        TextView originalPricePrefix = holder.originalPricePrefix;
        TextView originalPrice = holder.originalPrice;
        TextView originalPriceUnit = holder.originalPriceUnit;
        View originalPriceContainer = holder.originalPriceContainer;
        
        // Only the selected card shows its level icon; every other card hides it.
        if (backgroundIcon != null) {
            backgroundIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        
        // 设置文字颜色
        TextView[] textViews = {
            title, pricePrefix, price, priceUnit,
            originalPriceLabel, originalPriceValue, 
            originalPricePrefix, originalPrice, originalPriceUnit
        };
        
        // Matched by index with textViews, so both arrays must keep the same order and length. A
        // selected card instead uses 0xFF1B1B27 for every one of these texts.
        int[] normalColors = {
            0xA6FFFFFF,   // 未选中状态标题颜色
            0xFFFFFFFF,   // 现价前缀颜色
            0xFFFFFFFF,   // 现价颜色
            0xFFFFFFFF,   // 现价单位颜色
            0x73FFFFFF,   // 原价标签颜色
            0x73FFFFFF,   // 原价内容颜色
            0xA6FFFFFF,   // 原价前缀颜色
            0xA6FFFFFF,   // 原价颜色
            0xA6FFFFFF,   // 原价单位颜色
        };
        
        for (int i = 0; i < textViews.length; i++) {
            // Views missing from the layout are null and are skipped, together with their color.
            if (textViews[i] != null) {
                textViews[i].setTextColor(isSelected ? 0xFF1B1B27 : normalColors[i]);
            }
        }
        
        // 设置原价背景
        if (originalPriceContainer != null) {
            // Swaps the original-price background drawable to match the selection state.
            originalPriceContainer.setBackgroundResource(
                isSelected ? R.drawable.bg_original_price_selected : R.drawable.bg_original_price
            );
        }
        
        // 设置渐变背景或默认背景
        if (isSelected) {
            // 从缓存中获取该等级的渐变背景色配置
            String cacheKey = TextFormatter.concatIntAndString(level, "level");
            // Built with the same key as in setBackgroundIcon, so the cached banner for this level
            // supplies both the icon and the gradient colors.
            VipCenterBannerModel bannerModel = VipBannerManager.getInstance().getBannerForLevel(cacheKey);
            if (bannerModel != null && bannerModel.hasGradientBackground()) {
                int[] gradientColors = bannerModel.getGradientColors();
                // A gradient needs at least two colors. With fewer colors, no model or no
                // gradient, the selected card keeps the background it already had.
                if (gradientColors != null && gradientColors.length >= 2) {
                    // 创建渐变背景
                    GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                    // getDimension returns the dimension already converted to pixels, which is the
                    // unit setCornerRadius takes.
                    gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.corner_radius_14));
                    container.setBackground(gradientDrawable);
                }
            }
        } else {
            // 恢复默认背景
            container.setBackgroundResource(R.drawable.bg_vipcenter_discount_content);
        }
        
        // Clips the children to the outline of the background just set, so content follows the
        // rounded corners of the gradient drawable.
        container.setClipToOutline(true);
    }
    
    /**
     * 更新选项权重，根据可见选项数量动态调整
     * @param visible1 第一个选项可见性
     * @param visible2 第二个选项可见性
     * @param visible3 第三个选项可见性
     */
    public void updateOptionWeights(boolean visible1, boolean visible2, boolean visible3) {
        // Counts the visible cards; for example true, false, true gives 2.
        int visibleCount = (visible1 ? 1 : 0) + (visible2 ? 1 : 0) + (visible3 ? 1 : 0);
        
        // With no visible cards the whole content frame is hidden and weights are left untouched.
        // Otherwise the frame is shown again, so the frame tracks whether any card is visible.
        if (visibleCount == 0) {
            // 如果所有选项都不可见，设置整个内容容器为gone
            parentView.getContentFrame().setVisibility(View.GONE);
            return;
        } else {
            // 如果有可见选项，确保内容容器是visible的
            parentView.getContentFrame().setVisibility(View.VISIBLE);
        }
        
        // 获取三个选项容器
        View[] containers = new View[3];
        // Position i in these arrays holds level i + 2, matching the order of the visibility
        // flags.
        containers[0] = optionHolders.get(2) != null ? optionHolders.get(2).container : null;
        containers[1] = optionHolders.get(3) != null ? optionHolders.get(3).container : null;
        containers[2] = optionHolders.get(4) != null ? optionHolders.get(4).container : null;
        boolean[] visibilities = {visible1, visible2, visible3};
        
        // 更新每个选项的权重
        for (int i = 0; i < 3; i++) {
            // Hidden cards and cards whose parent is not a LinearLayout keep their old layout
            // params.
            if (visibilities[i] && containers[i] != null) {
                ViewGroup.LayoutParams params = containers[i].getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                    // 设置权重为1，使所有可见选项平分空间
                    layoutParams.weight = 1.0f;
                    // Width 0 with weight 1 makes LinearLayout split the space equally; for two
                    // visible cards each gets half the width left after margins.
                    layoutParams.width = 0; // 关键：重置宽度为0，让权重生效
                    
                    // 只有最后一个可见选项不设置右边距
                    boolean isLast = true;
                    // Looks ahead for a later visible card. With flags true, false, true, card 1
                    // finds card 3 and gets a margin, while card 3 finds none and is the last.
                    for (int j = i + 1; j < 3; j++) {
                        if (visibilities[j]) {
                            isLast = false;
                            break;
                        }
                    }
                    // LayoutParams margins are raw pixels, so this gap is 8 px and does not scale
                    // with screen density.
                    layoutParams.rightMargin = isLast ? 0 : 8; // 选项间距
                    
                    // Setting the params back requests a new layout so that the changed weight,
                    // width and margin take effect.
                    containers[i].setLayoutParams(layoutParams);
                }
            }
        }
    }
    
    /**
     * 更新选中状态显示
     */
    public void updateSelectedState() {
        // 更新所有选项的选中状态
        for (Map.Entry<Integer, OptionHolder> entry : optionHolders.entrySet()) {
            // Repaints every stored card, selected or not, so the previously selected card loses
            // its highlight in the same pass.
            if (entry.getValue().container != null) {
                updateOptionSelectedState(entry.getValue().container, entry.getKey());
            }
        }
        
        // 联动更新热门标签
        parentView.updatePopularTag();
        
        // 更新续费信息显示
        parentView.updateRenewalPrice();
    }
    
    
    /**
     * 设置折扣选项内容
     * 
     * @param model 折扣选项模型
     * @param title 标题视图
     * @param pricePrefix 现价前缀视图
     * @param price 现价视图
     * @param priceUnit 现价单位视图
     * @param originalPriceLabel 原价标签视图
     * @param originalPriceValue 原价内容视图（划线价格）
     * @param originalPriceLabelContainer 原价标签容器
     * @param originalPriceContainer 原价容器
     * @param originalPricePrefix 原价前缀视图
     * @param originalPrice 原价价格视图
     * @param originalPriceUnit 原价单位视图
     * @return 是否有内容显示（如果模型无效则返回false）
     */
    public boolean setOptionContent(VipDiscountOptionModel model, 
                                   TextView title, TextView pricePrefix, TextView price, TextView priceUnit,
                                   TextView originalPriceLabel, TextView originalPriceValue, 
                                   LinearLayout originalPriceLabelContainer, LinearLayout originalPriceContainer,
                                   TextView originalPricePrefix, TextView originalPrice, TextView originalPriceUnit) {
        
        // A null model, or one whose hasContent is false, returns false before any view is
        // changed, so the card keeps its earlier text and visibility.
        if (model == null || !model.hasContent()) {
            return false;
        }
        
        boolean hasContent = false;
        
        // 设置标题
        String titleText = model.getTitle();
        // The title shows only when non-empty; an empty or null title hides it.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
            hasContent = true;
        } else {
            title.setVisibility(View.GONE);
        }
        
        // 设置现价
        String pricePrefixText = model.getPricePrefix();
        String priceText = model.getPrice();
        String priceUnitText = model.getPriceUnit();
        
        // The current price text decides the whole group: without it, prefix and unit are hidden
        // even if they have text.
        if (!TextUtils.isEmpty(priceText)) {
            // Prefix and unit are set even when empty, then hidden below, so old text cannot show.
            pricePrefix.setText(pricePrefixText);
            price.setText(priceText);
            priceUnit.setText(priceUnitText);
            
            pricePrefix.setVisibility(TextUtils.isEmpty(pricePrefixText) ? View.GONE : View.VISIBLE);
            price.setVisibility(View.VISIBLE);
            priceUnit.setVisibility(TextUtils.isEmpty(priceUnitText) ? View.GONE : View.VISIBLE);
            hasContent = true;
        } else {
            pricePrefix.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            priceUnit.setVisibility(View.GONE);
        }
        
        // 设置原价标签信息
        String originalPriceLabelText = model.getOriginalPriceLabel();
        String originalPriceValueText = model.getOriginalPriceValue();
        
        // Either text alone shows the label row. For example an empty label with a value of "99"
        // hides the label, shows the struck-through value and keeps the row visible.
        if (!TextUtils.isEmpty(originalPriceLabelText) || !TextUtils.isEmpty(originalPriceValueText)) {
            originalPriceLabel.setText(originalPriceLabelText);
            originalPriceValue.setText(originalPriceValueText);
            
            // 确保原价有删除线
            originalPriceValue.setPaintFlags(originalPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            
            originalPriceLabel.setVisibility(TextUtils.isEmpty(originalPriceLabelText) ? View.GONE : View.VISIBLE);
            originalPriceValue.setVisibility(TextUtils.isEmpty(originalPriceValueText) ? View.GONE : View.VISIBLE);
            originalPriceLabelContainer.setVisibility(View.VISIBLE);
            hasContent = true;
        } else {
            originalPriceLabelContainer.setVisibility(View.GONE);
        }
        
        // 设置原价信息
        String originalPricePrefixText = model.getOriginalPricePrefix();
        String originalPriceText = model.getOriginalPrice();
        String originalPriceUnitText = model.getOriginalPriceUnit();
        
        // Needs only the original price itself; prefix and unit show only when they have text of
        // their own.
        if (!TextUtils.isEmpty(originalPriceText)) {
            originalPricePrefix.setText(originalPricePrefixText);
            originalPrice.setText(originalPriceText);
            originalPriceUnit.setText(originalPriceUnitText);
            
            originalPricePrefix.setVisibility(TextUtils.isEmpty(originalPricePrefixText) ? View.GONE : View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            originalPriceUnit.setVisibility(TextUtils.isEmpty(originalPriceUnitText) ? View.GONE : View.VISIBLE);
            originalPriceContainer.setVisibility(View.VISIBLE);
            hasContent = true;
        } else {
            originalPriceContainer.setVisibility(View.GONE);
        }
        
        // True when at least one of the four groups was shown. A model that passes hasContent but
        // has all four groups empty returns false, with every group hidden.
        return hasContent;
    }
    
    /**
     * 为指定level的选项设置背景图标
     * @param level 用户等级
     */
    public void setBackgroundIcon(int level) {
        // Quietly does nothing when the level has no holder or its layout has no background icon.
        OptionHolder holder = optionHolders.get(level);
        if (holder != null && holder.backgroundIcon != null) {
            setBackgroundIcon(holder.backgroundIcon, level);
        }
    }
}
