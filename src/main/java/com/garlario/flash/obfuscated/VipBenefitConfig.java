package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.model.vip.VipBenefitCardModel;
import com.garlario.flashai.view.vip.VipBenefitCardView;

import java.util.List;

/**
 * Adapter of VipBenefitDetailActivity: one VipBenefitCardView per benefit card. The VIP column's
 * width, measured on a card's header (VipHeaderWidthListener), is shared by every benefit row
 * (VipBenefitAdapter sizes its VIP column from vipColumnWidth).
 */
public final class VipBenefitConfig extends RecyclerView.Adapter<VipHeaderHolder> {
    public static int vipColumnWidth;

    public final Context context;
    public final List<VipBenefitCardModel> cards;

    public VipBenefitConfig(Context context, List<VipBenefitCardModel> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public VipHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VipBenefitCardView view = new VipBenefitCardView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        VipHeaderHolder holder = new VipHeaderHolder(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new VipHeaderWidthListener(view, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(VipHeaderHolder holder, int position) {
        ((VipBenefitCardView) holder.itemView).setCardData(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
