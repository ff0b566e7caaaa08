package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

/**
 * Holder of one benefit card (VipBenefitConfig): the card view and its rows list, whose adapter
 * VipHeaderWidthListener rebinds once the card's VIP column header has its width.
 */
public final class VipHeaderHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public VipHeaderHolder(View view) {
        super(view);
        this.recyclerView = view.findViewById(R.id.rv_benefit_rows);
    }
}
