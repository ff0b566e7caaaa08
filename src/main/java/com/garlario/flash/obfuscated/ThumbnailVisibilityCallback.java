/*
 * Video callbacks for one guide list item that keep only one item playing at a time. The adapter's
 * playingPosition, shared by every item's callback, records the playing item, or -1 for none.
 * Starting playback releases the previous item's player and records this one. Completion clears
 * the record only if it still names this item, and thumbnail visibility follows the hidden and
 * shown events.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public final class ThumbnailVisibilityCallback extends ActivityTask {
    public final GuideAdapter sharedState;
    public final VideoGuideViewHolder viewHolder;
    public final int position;

    public ThumbnailVisibilityCallback(GuideAdapter sharedState, VideoGuideViewHolder viewHolder, int position) {
        this.sharedState = sharedState;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onAutoComplete() {
        GuideAdapter adapter = this.sharedState;
        if(adapter.playingPosition == this.position) {
            adapter.playingPosition = -1;
        }
    }

    @Override
    public final void onEventHidden(String event, Object... args) {
        VideoGuideViewHolder holder = this.viewHolder;
        if(holder.player.getThumbImageView() != null) {
            holder.player.getThumbImageView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onEventShown() {
        VideoGuideViewHolder holder = this.viewHolder;
        if(holder.player.getThumbImageView() != null) {
            holder.player.getThumbImageView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPlayStart() {
        GuideAdapter adapter = this.sharedState;
        int playing = adapter.playingPosition;
        int current = this.position;
        // For example, with playingPosition 2 and position 5, the holder at 2 is released before 5
        // is recorded; a start for the already recorded item releases nothing.
        if(playing != -1 && playing != current) {
            RecyclerView recyclerView = (RecyclerView)this.viewHolder.itemView.getParent();
            if(recyclerView != null) {
                // This returns null for an item that is not laid out, so an off-screen previous
                // player is not released here.
                VideoGuideViewHolder previousHolder = (VideoGuideViewHolder)recyclerView.findViewHolderForAdapterPosition(adapter.playingPosition);
                if(previousHolder != null) {
                    GSYVideoView previousPlayer = previousHolder.player;
                    if(previousPlayer != null) {
                        previousPlayer.release();
                    }
                }
            }
        }
        adapter.playingPosition = current;
    }
}
