/*
 * Shows story cards, each a picture with its text and a refresh button. onCreateViewHolder
 * inflates a card and caches its views in the holder once. onBindViewHolder fills those views from
 * the StringPair at that position. items is public and is read on every bind and count.
 */
package com.garlario.flash.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlario.flashai.R;

import java.util.ArrayList;

/**
 * The story settings page's list: each pair is a picture URL and its text, one card a row with a
 * refresh button.
 */
public final class StoryAdapter extends RecyclerView.Adapter<StoryCardHolder> {
    public ArrayList<StringPair> items = new ArrayList<>();

    @Override
    public final StoryCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item_card, parent, false);
        StoryCardHolder holder = new StoryCardHolder(view);
        holder.cardContainer = view.findViewById(R.id.card_background_container);
        holder.coverImage = view.findViewById(R.id.iv_story_image);
        holder.maskView = view.findViewById(R.id.dark_overlay);
        holder.loadingLayer = view.findViewById(R.id.ll_generating_container);
        holder.refreshingImage = view.findViewById(R.id.iv_processing);
        holder.subtitleText = view.findViewById(R.id.tv_story_content);
        holder.refreshIcon = view.findViewById(R.id.iv_suggestion_refresh);
        // The background and click listener are set once per holder rather than per bind, so a
        // recycled holder keeps them. The listener gets the holder and the card view.
        holder.refreshIcon.setBackground(StoryCardHolder.createRefreshButtonBackground(parent.getContext(), false));
        holder.refreshIcon.setOnClickListener(new RefreshIconClickListener(holder, view, 1));
        return holder;
    }

    @Override
    public final void onBindViewHolder(StoryCardHolder holder, int position) {
        StringPair item = items.get(position);
        // canRefresh is reset on every bind because holders are reused across positions; without
        // this, a reused holder keeps whatever value it last held.
        holder.canRefresh = true;
        holder.subtitleText.setText(item.second);
        // first is the picture URL and second the text. Glide center-crops the picture, shows
        // placeholder_image while loading and error_image if the load fails.
        Glide.with(holder.itemView.getContext()).load(item.first).centerCrop()
                .placeholder(R.drawable.placeholder_image).error(R.drawable.error_image).into(holder.coverImage);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
