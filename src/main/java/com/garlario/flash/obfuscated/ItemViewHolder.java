/*
 * RecyclerView holder that only wraps an item view, with no fields or binding.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
