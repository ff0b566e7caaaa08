/*
 * Renders one row of a VIP benefit comparison table in a LinearLayout that inflates its own child
 * layout. setRowData fills the benefit name and, for both the normal and the VIP column, shows
 * either a text value or an icon. setEvenRow picks the stripe background. setRowData and
 * setEvenRow may be called in either order, because both end by reapplying the background from the
 * stored isEvenRow flag. setShowTitle separately shows or hides the VIP title bar, which starts
 * hidden.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipBenefitRowModel;
import com.garlario.flashai.ui.vip.VipGradientTextView;

/**
 * VIP权益表格单行条目自定义View容器
 * 功能：封装单行权益数据渲染、底色设置、图标/文字显示切换逻辑
 */
public class VipBenefitRowView extends LinearLayout {

    private TextView tvBenefitName;       // 权益名称
    private TextView tvNormalUserValue;   // 普通用户权益内容
    private ImageView ivNormalUserIcon;   // 普通用户权益图标
    private VipGradientTextView tvVipUserValue;     // VIP用户权益内容（渐变色）
    private ImageView ivVipUserIcon;      // VIP用户权益图标
    private LinearLayout vipUserTitleContainer; // VIP用户标题栏
    /**
     * Defaults to false, so a row bound before setEvenRow is called gets the odd-row shading.
     */
    private boolean isEvenRow;            // 是否为偶数行（用于底色切换）
    private boolean isShowTitle;

    public VipBenefitRowView(Context context) {
        super(context);
        init(context);
    }

    public VipBenefitRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipBenefitRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化布局和视图
     */
    private void init(Context context) {
        // 加载行布局并关联当前View
        LayoutInflater.from(context).inflate(R.layout.vip_benefit_row_layout, this, true);

        // 关联布局控件
        tvBenefitName = findViewById(R.id.tv_benefit_name);
        tvNormalUserValue = findViewById(R.id.tv_normal_user_value);
        ivNormalUserIcon = findViewById(R.id.iv_normal_user_icon);
        tvVipUserValue = findViewById(R.id.tv_vip_user_value);
        ivVipUserIcon = findViewById(R.id.iv_vip_user_icon);
        vipUserTitleContainer = findViewById(R.id.vip_user_title_container);
        isShowTitle = false;
        // The title bar starts hidden whatever the layout declares; only setShowTitle(true) shows
        // it.
        vipUserTitleContainer.setVisibility(GONE);


    }

    /**
     * 设置行底色（区分奇偶行）
     */
    private void updateBackground() {
        // Even rows get a drawable and odd rows a flat ARGB color with alpha 0x40 over black. Each
        // call replaces the previous background, so flipping the flag on a reused row fully swaps
        // the stripe.
        if (isEvenRow) {
            // 偶数行：bg_vip_benefit_row_even
            setBackground(getContext().getDrawable(R.drawable.bg_vip_benefit_row_even));
        } else {
            // 奇数行：半透明黑色
            setBackgroundColor(0x40000000);
        }
    }

    /**
     * 设置行奇偶性（控制底色）
     *
     * @param evenRow true-偶数行，false-奇数行
     */
    public void setEvenRow(boolean evenRow) {
        // The flag is stored before redrawing so that a later setRowData reapplies the same
        // stripe.
        isEvenRow = evenRow;
        updateBackground();
    }

    /**
     * 填充行数据并更新UI
     *
     * @param benefitModel 权益行数据模型
     */
    public void setRowData(VipBenefitRowModel benefitModel) {
        // 1. 设置权益名称
        tvBenefitName.setText(benefitModel.getBenefitName());

        // 2. 普通用户权益展示（文字/图标切换）
        if (benefitModel.isNormalUserShowIcon()) {
            // benefitModel must be non-null, since it is dereferenced at once. In icon mode the
            // text is not overwritten, so a reused row keeps its old string in the hidden
            // TextView. The icon image is not set here and comes from the layout.
            tvNormalUserValue.setVisibility(GONE);
            ivNormalUserIcon.setVisibility(VISIBLE);
        } else {
            tvNormalUserValue.setVisibility(VISIBLE);
            ivNormalUserIcon.setVisibility(GONE);
            tvNormalUserValue.setText(benefitModel.getNormalUserValue());
        }

        // 3. VIP用户权益展示（文字/图标切换）


        if (benefitModel.isVipUserShowIcon()) {
            // Same switch as the normal column, except that the VIP text goes into the gradient
            // TextView.
            tvVipUserValue.setVisibility(GONE);
            ivVipUserIcon.setVisibility(VISIBLE);
        } else {
            tvVipUserValue.setVisibility(VISIBLE);
            ivVipUserIcon.setVisibility(GONE);
            tvVipUserValue.setText(benefitModel.getVipUserValue());
        }

        // 重新设置底色（数据绑定后触发）
        updateBackground();
    }

    /**
     * Stores the flag and toggles only the title container; row data and background are untouched.
     */
    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
        vipUserTitleContainer.setVisibility(isShowTitle? VISIBLE:GONE);
    }
}
