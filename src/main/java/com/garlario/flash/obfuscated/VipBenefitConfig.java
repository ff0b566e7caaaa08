package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.model.vip.VipBenefitCardModel;
import com.garlario.flashai.view.vip.VipBenefitCardView;

import java.util.List;

/**
 * Adapter of VipBenefitDetailActivity: one VipBenefitCardView per benefit card. The two widths are
 * shared by every benefit row (VipBenefitAdapter sizes its VIP column from vipColumnWidth).
 */
public final class VipBenefitConfig extends RecyclerView.Adapter<VipBenefitConfig.CardHolder> {
    public static int headerWidth;
    public static int vipColumnWidth;

    public final Context context;
    public final List<VipBenefitCardModel> cards;

    public VipBenefitConfig(Context context, List<VipBenefitCardModel> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VipBenefitCardView view = new VipBenefitCardView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ((VipBenefitCardView) holder.itemView).setCardData(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public CardHolder(VipBenefitCardView view) {
            super(view);
        }
    }
}
