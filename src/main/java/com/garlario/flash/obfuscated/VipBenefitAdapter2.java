/*
 * RecyclerView adapter that lists VIP privileges from its items list, each row showing text and an
 * optional icon. Items must be VipCenterBannerModel.Privilege objects and holders must be
 * BenefitViewHolder; onBindViewHolder casts both, so other types throw ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.view.vip.VipResourceProvider;

import java.util.ArrayList;

public final class VipBenefitAdapter2 extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    public final Context context;

    public VipBenefitAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
        VipCenterBannerModel.Privilege privilege = (VipCenterBannerModel.Privilege) this.items.get(position);
        viewHolder.textView.setText(privilege.getText());
        String iconName = privilege.getIconName();
        // Rows are recycled, so the icon is cleared first. Without this, a privilege with no icon
        // name, or one whose name resolves to 0, would keep the previous row's icon.
        viewHolder.iconView.setImageDrawable(null);
        if (iconName != null && !iconName.isEmpty()) {
            int resId = VipResourceProvider.getVipIconResourceId(iconName);
            if (resId != 0) {
                viewHolder.iconView.setImageResource(resId);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BenefitViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_vip_center_benefit, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
