package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.widget.CustomGSYVideoPlayer;

/**
 * A list row that finds its video player and description text once, at construction, so binding
 * code can reuse them without repeated findViewById calls.
 */
public final class VideoGuideViewHolder extends RecyclerView.ViewHolder {

    public final CustomGSYVideoPlayer player;
    public final TextView description;

    public VideoGuideViewHolder(View view) {
        super(view);
        this.player = (CustomGSYVideoPlayer) view.findViewById(R.id.guide_video_player);
        this.description = (TextView) view.findViewById(R.id.guide_description_text);
    }

}
