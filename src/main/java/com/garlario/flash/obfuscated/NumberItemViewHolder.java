/*
 * View holder for a number item row: it finds the name text, the selection container and the
 * selection border in the row view, and starts with the selection container hidden.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class NumberItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public View selectedContainer;
    public View selectedBorder;

    public NumberItemViewHolder(View view) {
        super(view);
        try {
            this.nameText = (TextView) view.findViewById(R.id.tv_num_name);
            this.selectedContainer = view.findViewById(R.id.selected_container);
            this.selectedBorder = view.findViewById(R.id.selected_border);
            if (this.selectedContainer != null) {
                // The selection overlay starts hidden and takes no layout space.
                this.selectedContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
