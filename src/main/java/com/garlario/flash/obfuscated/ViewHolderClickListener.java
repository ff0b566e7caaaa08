/*
 * Click handler shared by two lists and chosen by action. Action 0 treats the holder as a
 * NumberItemViewHolder and asks a NumberAdapter to select its position. Any other value treats it
 * as a StyleViewHolder and asks a StyleListAdapter to select the style there.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ViewHolderClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.action = i;
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    int adapterPosition = ((NumberItemViewHolder) this.holder).getAdapterPosition();
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has
                    // no current adapter position, and such clicks are ignored.
                    if (adapterPosition != -1) {
                        ((NumberAdapter) this.adapter).selectPosition(adapterPosition);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            default:
                try {
                    int adapterPosition2 = ((StyleViewHolder) this.holder).getAdapterPosition();
                    // Same -1 guard as case 0, applied to the style list.
                    if (adapterPosition2 != -1) {
                        ((StyleListAdapter) this.adapter).selectStyle(adapterPosition2);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.getMessage();
                    return;
                }
        }
    }
}
