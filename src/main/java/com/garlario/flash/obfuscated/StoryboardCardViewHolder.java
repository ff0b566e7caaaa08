package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.view.StoryboardCardView;

/**
 * Holder of one creation card; position is the card view whose checkbox the selector updates.
 */
public final class StoryboardCardViewHolder extends RecyclerView.ViewHolder {
    public final SelectionAdapter adapter;
    public final StoryboardCardView position;

    public StoryboardCardViewHolder(SelectionAdapter adapter, StoryboardCardView cardView) {
        super(cardView);
        this.adapter = adapter;
        this.position = cardView;
    }
}
