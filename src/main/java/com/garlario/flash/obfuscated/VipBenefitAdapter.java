/*
 * Shows a RecyclerView table of VIP benefits, one row per model with a benefit name, a normal-user
 * column and a VIP column, each shown as text or an icon. onCreateViewHolder records, once, the
 * icon drawables and sizes the first inflated row has from its layout, and onBindViewHolder
 * restores those defaults whenever a row does not use the special cross or check icon, because
 * recycled rows may still carry an earlier row's icon. Rows alternate backgrounds by position, and
 * a positive shared VIP column width resizes the VIP column and pins it to the parent's end.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipBenefitRowModel;

import java.util.List;

/**
 * VIP基础服务适配器
 */
public final class VipBenefitAdapter extends RecyclerView.Adapter {

    public final List items; // 数据模型列表
    public final Context context; // 上下文
    /**
     * Set on the first onCreateViewHolder so the defaults are captured from a fresh, never-bound
     * row, before any binding changes them.
     */
    private boolean iconDefaultsSaved; // 是否已记录XML默认图标
    /**
     * Constant states are kept instead of drawables so each bind can make its own drawable
     * instance rather than share one across rows.
     */
    private Drawable.ConstantState normalIconDefault, vipIconDefault;
    /**
     * Taken from the layout params, so these may hold MATCH_PARENT or WRAP_CONTENT codes rather
     * than pixels.
     */
    private int normalIconDefaultWidth, normalIconDefaultHeight, vipIconDefaultWidth, vipIconDefaultHeight;

    /**
     * 构造方法
     * @param context 上下文
     * @param items 数据模型列表
     */
    public VipBenefitAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 创建ViewHolder（加载列布局）
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_benefit_row_layout, parent, false);
        VipBenefitViewHolder holder = new VipBenefitViewHolder(view);
        if (!iconDefaultsSaved) {
            iconDefaultsSaved = true;
            Drawable normal = holder.normalUserIcon.getDrawable();
            // A missing layout drawable is stored as null, and later binds then clear the icon.
            normalIconDefault = normal != null ? normal.getConstantState() : null;
            normalIconDefaultWidth = holder.normalUserIcon.getLayoutParams().width;
            normalIconDefaultHeight = holder.normalUserIcon.getLayoutParams().height;
            Drawable vip = holder.vipUserIcon.getDrawable();
            vipIconDefault = vip != null ? vip.getConstantState() : null;
            vipIconDefaultWidth = holder.vipUserIcon.getLayoutParams().width;
            vipIconDefaultHeight = holder.vipUserIcon.getLayoutParams().height;
        }
        return holder;
    }

    /**
     * 绑定数据到ViewHolder（填充数据）
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VipBenefitViewHolder holder = (VipBenefitViewHolder) viewHolder;
        // items must be non-null here; getItemCount returns 0 for null, so no bind happens then.
        VipBenefitRowModel item = (VipBenefitRowModel) items.get(position);

        // 设置数据
        holder.benefitName.setText(item.getBenefitName());

        // 普通用户列
        if (item.isNormalUserShowIcon()) {
            holder.normalUserValue.setVisibility(View.GONE);
            holder.normalUserIcon.setVisibility(View.VISIBLE);
            // 只有❌需要特殊处理
            if ("❌".equals(item.getNormalUserValue())) {
                holder.normalUserIcon.setImageResource(R.drawable.ic_cancel);
                holder.normalUserIcon.getLayoutParams().width = (int)context.getResources().getDimension(R.dimen.vip_benefit_cancel_icon_size);
                holder.normalUserIcon.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.vip_benefit_cancel_icon_size);
                holder.normalUserIcon.requestLayout();
            } else {
                // Any other icon value restores the captured default image and size, so a recycled
                // row that showed the cancel icon does not keep it.
                holder.normalUserIcon.setImageDrawable(normalIconDefault != null ? normalIconDefault.newDrawable(context.getResources()) : null);
                holder.normalUserIcon.getLayoutParams().width = normalIconDefaultWidth;
                holder.normalUserIcon.getLayoutParams().height = normalIconDefaultHeight;
                holder.normalUserIcon.requestLayout();
            }
            // 其他情况使用XML中的默认布局设置
        } else {
            // Text mode hides the icon with GONE so it takes no space.
            holder.normalUserValue.setVisibility(View.VISIBLE);
            holder.normalUserIcon.setVisibility(View.GONE);
            holder.normalUserValue.setText(item.getNormalUserValue());
        }

        // VIP用户列
        if (item.isVipUserShowIcon()) {
            holder.vipUserValue.setVisibility(View.GONE);
            holder.vipUserIcon.setVisibility(View.VISIBLE);
            // 只有✅需要特殊处理
            if ("✅".equals(item.getVipUserValue())) {
                holder.vipUserIcon.setImageResource(R.drawable.ic_vip_yes);
                holder.vipUserIcon.getLayoutParams().width = (int)context.getResources().getDimension(R.dimen.vip_benefit_icon_width_yes);
                holder.vipUserIcon.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.vip_benefit_icon_height_yes);
                holder.vipUserIcon.requestLayout();
            } else {
                holder.vipUserIcon.setImageDrawable(vipIconDefault != null ? vipIconDefault.newDrawable(context.getResources()) : null);
                holder.vipUserIcon.getLayoutParams().width = vipIconDefaultWidth;
                holder.vipUserIcon.getLayoutParams().height = vipIconDefaultHeight;
                holder.vipUserIcon.requestLayout();
            }
            // 其他情况使用XML中的默认布局设置
        } else {
            holder.vipUserValue.setVisibility(View.VISIBLE);
            holder.vipUserIcon.setVisibility(View.GONE);
            holder.vipUserValue.setText(item.getVipUserValue());
        }

        // VIP标识默认隐藏
        holder.vipTitleContainer.setVisibility(View.GONE);

        // 设置行背景（使用主题颜色）
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.vip_benefit_row_odd_bg, null));
        } else {
            holder.itemView.setBackground(context.getDrawable(R.drawable.bg_vip_benefit_row_even));
        }

        // 动态设置VIP列宽度
        if (VipBenefitConfig.vipColumnWidth > 0) {
            LinearLayout vipContainer = holder.vipContainer;
            ViewGroup.LayoutParams vipParams = vipContainer.getLayoutParams();
            vipParams.width = VipBenefitConfig.vipColumnWidth;
            vipContainer.setLayoutParams(vipParams);
            
            // 设置VIP列内内容居中
            vipContainer.setGravity(android.view.Gravity.CENTER);
            
            // 设置VIP列靠父布局末端
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) vipContainer.getLayoutParams();
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            vipContainer.setLayoutParams(rightParams);
        }
    }

    /**
     * 获取数据总数
     */
    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }
}
