/*
 * RecyclerView adapter that shows integers as cards with one selected item. Binding styles each
 * card from selected. selectPosition moves the selection by restyling the visible old and new
 * holders directly, falls back to notifyItemChanged when the new row has no holder, and then
 * reports the chosen integer to the listener. items and recyclerView must be set before the
 * adapter is used.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

import java.util.ArrayList;

// Adapter for num selection
public final class NumberAdapter extends RecyclerView.Adapter<NumberItemViewHolder> {
    public ArrayList<Integer> items; // The list of num items
    public NumSelectionListener listener; // Listener for num selection
    /**
     * Starts at 0, so the first item shows as selected before any click when the list is
     * non-empty.
     */
    public int selected = 0; // Index of the currently selected item
    public RecyclerView recyclerView;

    public final void selectPosition( int position) {
        // Out-of-range indices and reselecting the current item return early, so the listener is
        // never called twice in a row for the same position.
        if (position < 0 || position >= items.size() || position == selected) return;
        int oldPos = selected;
        selected = position;
        // 更新旧条目
        RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForAdapterPosition(oldPos);
        if (oldViewHolder instanceof NumberItemViewHolder) {
            NumberItemViewHolder oldHolder = (NumberItemViewHolder) oldViewHolder;
            View oldSel = oldHolder.selectedContainer;
            if (oldSel != null) oldSel.setVisibility(View.GONE);
            TextView oldName = oldHolder.nameText;
            if (oldName != null) oldName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // 更新新条目
        RecyclerView.ViewHolder newViewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (newViewHolder instanceof NumberItemViewHolder) {
            NumberItemViewHolder newHolder = (NumberItemViewHolder) newViewHolder;
            View newSel = newHolder.selectedContainer;
            if (newSel != null) newSel.setVisibility(View.VISIBLE);
            TextView newName = newHolder.nameText;
            if (newName != null) newName.setTextColor(Color.parseColor("#8369E8"));
        } else {
            // The new row has no attached holder, so a rebind styles it from selected.
            notifyItemChanged(position);
        }
        // items must hold Integer values, or this line throws.
        int value = items.get(position).intValue();
        // A null listener is allowed; the selection still changes, and nothing is reported.
        NumSelectionListener callback = listener;
        if (callback != null) callback.onNumSelected(value);
    }

    @Override
    public final NumberItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_num_card, parent, false);
        return new NumberItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(NumberItemViewHolder holder, int position) {
        // The text is the Integer's decimal form; String.valueOf prints null for a null entry.
        holder.nameText.setText(String.valueOf(this.items.get(position)));
        // Binding sets the selection view and the name colour from the current selection.
        boolean isSelected = position == selected;
        View selectedView = holder.selectedContainer;
        if (selectedView != null) {
            selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        holder.nameText.setTextColor(Color.parseColor(isSelected ? "#8369E8" : "#FFFFFF"));
        // 设置点击事件
        holder.itemView.setOnClickListener(new ViewHolderClickListener(this, holder, 0));
    }

    @Override
    public final int getItemCount() {
        // items must be non-null, since RecyclerView calls this before any binding.
        return this.items.size();
    }
}
