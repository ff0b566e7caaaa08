/*
 * Looks up seven child views once, when the holder is built, so binding code can reuse them
 * without repeated findViewById calls. The view passed in must come from a layout that holds these
 * IDs: an absent ID leaves its field null, and a view of another type makes its cast throw
 * ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.ui.vip.VipGradientTextView;

public final class VipBenefitViewHolder extends RecyclerView.ViewHolder {
    public final TextView benefitName;
    public final TextView normalUserValue;
    public final ImageView normalUserIcon;
    public final VipGradientTextView vipUserValue;
    public final ImageView vipUserIcon;
    public final LinearLayout vipTitleContainer;
    public final LinearLayout vipContainer;

    public VipBenefitViewHolder(View view) {
        super(view);
        benefitName = (TextView) view.findViewById(R.id.tv_benefit_name);
        normalUserValue = (TextView) view.findViewById(R.id.tv_normal_user_value);
        normalUserIcon = (ImageView) view.findViewById(R.id.iv_normal_user_icon);
        // The layout element for this ID must be a VipGradientTextView or a subclass, not a plain
        // TextView.
        vipUserValue = (VipGradientTextView) view.findViewById(R.id.tv_vip_user_value);
        vipUserIcon = (ImageView) view.findViewById(R.id.iv_vip_user_icon);
        vipTitleContainer = (LinearLayout) view.findViewById(R.id.vip_user_title_container);
        vipContainer = (LinearLayout) view.findViewById(R.id.vip_user_container);
    }
}
