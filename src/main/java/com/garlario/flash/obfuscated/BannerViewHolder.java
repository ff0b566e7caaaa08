package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

/** Holder of one home banner page: the coloured background and the banner image on it. */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final ImageView image;

    public BannerViewHolder(View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.banner_background);
        image = itemView.findViewById(R.id.banner_image);
    }
}
