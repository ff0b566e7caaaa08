/*
 * Binds GuideModel rows to VideoGuideViewHolder. Each bind sets the description text and its click
 * handler. When the row has a player, it passes the video URL, true and the description to setUp,
 * and it attaches a ThumbnailVisibilityCallback for that position.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.GuideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide list: one video per row with its description; playingPosition is the row that plays
 * (-1 none), and a tap on the description opens the video full screen.
 */
public final class GuideAdapter extends RecyclerView.Adapter<VideoGuideViewHolder> {
    public Context context;
    public int playingPosition = -1;
    public List items = new ArrayList();

    @Override
    public final VideoGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return new VideoGuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_video, parent, false));
    }

    @Override
    public final void onBindViewHolder(VideoGuideViewHolder holder, int position) {
        GuideModel item = (GuideModel) this.items.get(position);
        holder.description.setText(item.getDescription());
        // Listeners are set on every bind because holders are reused for other positions; kind 3
        // picks ClickDispatcher's action for this item.
        holder.description.setOnClickListener(new ClickDispatcher(this, item, 3));
        // When the layout has no player view, the field is null and the row shows only the text.
        if (holder.player != null) {
            holder.player.setUp(item.getVideoUrl(), true, item.getDescription());
            holder.player.setVideoAllCallBack(new ThumbnailVisibilityCallback(this, holder, position));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
