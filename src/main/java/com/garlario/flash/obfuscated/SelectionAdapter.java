/*
 * Binds StoryboardCardItem entries into StoryboardCardView cells of a single view type. When
 * selectorManager is set, it gets the same list, sets up each card's checkbox and shows it only in
 * select mode. While enabled is false the adapter reports no items at all.
 */
package com.garlario.flash.obfuscated;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.view.StoryboardCardSelectorManager;
import com.garlario.flashai.view.StoryboardCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the creation cards with a selector for the manage (multi-select) mode.
 */
public class SelectionAdapter extends RecyclerView.Adapter<StoryboardCardViewHolder> {
    public boolean enabled;
    public List items = new ArrayList();
    public StoryboardCardSelectorManager selectorManager;
    public ActivityActionListener itemClickListener;

    /**
     * The list is kept by reference, not copied, so the selector and the adapter see the same
     * cards; then everything is redrawn.
     */
    public void setItems(List list) {
        this.items = list;
        if (this.selectorManager != null) {
            this.selectorManager.setCardItems(list);
        }
        notifyDataSetChanged();
    }

    public void setData(ArrayList list) {
        setItems(list);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public StoryboardCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoryboardCardView cardView = new StoryboardCardView(parent.getContext());
        cardView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StoryboardCardViewHolder(this, cardView);
    }

    @Override
    public void onBindViewHolder(StoryboardCardViewHolder holder, int position) {
        // The cast assumes every element of items is a StoryboardCardItem.
        StoryboardCardItem item = (StoryboardCardItem) this.items.get(position);
        holder.position.updateCardState(item);
        if (this.selectorManager != null) {
            this.selectorManager.setupCheckboxForCard(holder.position, item);
            // Visibility is set again on each bind because a recycled holder keeps the checkbox
            // state of its previous card.
            this.selectorManager.setCheckboxVisible(holder.position, this.selectorManager.isSelectModeEnabled());
        }
        // Both listeners are recreated for the item bound now; kind 0 goes on the whole card, kind
        // 1 on its continue button.
        holder.itemView.setOnClickListener(new StoryboardCardClickListener(holder, item, 0));
        holder.position.setContinueButtonClickListener(new StoryboardCardClickListener(holder, item, 1));
    }

    @Override
    public int getItemCount() {
        // With enabled false the grid shows empty even when items holds cards.
        return this.enabled ? this.items.size() : 0;
    }
}
