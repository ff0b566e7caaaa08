package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one settings section card; its rows are added to container on bind.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
