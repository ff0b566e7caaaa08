/*
 * Binds each SeriesCardItem to a home_item_series_card view. Each card gets a background color, an
 * image resized and loaded through Glide, a title, a video indicator, end-margin spacing and click
 * handling. Taps on the item view and on the card both create a SeriesClickListener for the shared
 * SeriesCardCallback, with kinds 0 and 1. A null item list is treated as empty.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garlario.flashai.R;
import com.garlario.flashai.model.series.SeriesCardItem;

import java.util.List;

public final class SeriesCardAdapter extends RecyclerView.Adapter {
    public final List items;
    public final SeriesCardCallback clickHandler;

    public SeriesCardAdapter(List items, SeriesCardCallback clickHandler) {
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is notified.
        this.items = items;
        this.clickHandler = clickHandler;
        if (items != null) {
            for (SeriesCardItem item : (List<SeriesCardItem>) items) {
                item.getTitle();
                item.getMediaType();
                item.isVideo();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the adapter shows nothing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder vh = (SeriesViewHolder) holder;
        List list = items;
        SeriesCardItem item = (SeriesCardItem) list.get(position);

        // An unparsable color string falls back to the color resource
        String backgroundColorString = item.getBackgroundColorString();
        CardView card = vh.cardView;
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for others, such as blue2. That exception sends binding to the
        // catch below.
        if (backgroundColorString != null && !item.getBackgroundColorString().isEmpty()) {
            try {
                card.setCardBackgroundColor(Color.parseColor(item.getBackgroundColorString()));
            } catch (Exception e) {
                // A resource id of 0 means there is no fallback color, and the card keeps whatever
                // color it already has.
                if (item.getBackgroundColor() != 0) {
                    card.setCardBackgroundColor(card.getContext().getResources().getColor(item.getBackgroundColor(), null));
                }
            }
        } else if (item.getBackgroundColor() != 0) {
            card.setCardBackgroundColor(card.getContext().getResources().getColor(item.getBackgroundColor(), null));
        }

        // A fixed resize query for 292 by 392 is appended to the URL before loading. The
        // placeholder shows while the image loads and dark gray shows on error. With no URL the
        // image view is left as it is.
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(vh.itemView.getContext())
                    .load(item.getImageUrl() + "?x-tos-process=image/resize,w_292,h_392,m_fixed").centerCrop())
                    .placeholder(R.drawable.placeholder_image)).error(android.R.color.darker_gray)).into(vh.imageView);
        }

        TextView titleView = vh.titleView;
        // Both the title view and the indicator view are null-checked, so a layout without them
        // still binds.
        if (titleView != null && item.getTitle() != null) {
            titleView.setText(item.getTitle());
        }

        View videoIndicator = vh.indicatorView;
        if (videoIndicator != null) {
            if (item.isVideo()) {
                videoIndicator.setVisibility(View.VISIBLE);
            } else {
                videoIndicator.setVisibility(View.GONE);
            }
        }

        card.setClickable(true);
        card.setFocusable(true);

        // The item view and the card each get a listener, kinds 0 and 1, because a clickable card
        // takes taps over its own area before they reach the item view.
        vh.itemView.setOnClickListener(
                new SeriesClickListener(item, clickHandler, 0));

        vh.cardView.setOnClickListener(
                new SeriesClickListener(item, clickHandler, 1));

        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
        int p = position;
        int lastIndex = list.size() - 1;
        // The last card gets no end margin. Other cards use series_card_margin_end, or 8dp in
        // pixels when that resolves to 0; at density 2.0 that is 16 px.
        if (p == lastIndex) {
            lp.rightMargin = 0;
        } else {
            Context ctx = vh.itemView.getContext();
            int marginDim = ctx.getResources().getDimensionPixelSize(R.dimen.series_card_margin_end);
            lp.rightMargin = marginDim == 0 ? (int) (8.0f * ctx.getResources().getDisplayMetrics().density) : marginDim;
        }
        // Setting the params back is what requests a new layout with the changed margin.
        vh.itemView.setLayoutParams(lp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the view the parent's layout params and leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item_series_card, parent, false);
        return new SeriesViewHolder(view);
    }
}
