package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

// 系列视图持有者
public final class SeriesViewHolder extends RecyclerView.ViewHolder {

    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public final View indicatorView;

    /**
     * Looks up the card, image, title and video indicator once per holder, so binding does not
     * repeat findViewById for every item.
     */
    public SeriesViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.series_card);
        imageView = itemView.findViewById(R.id.series_card_image);
        titleView = itemView.findViewById(R.id.series_card_title);
        indicatorView = itemView.findViewById(R.id.video_indicator);
    }
}
