/*
 * Binds inspiration items into grid cards for a RecyclerView and, when showLoadMore is set, adds
 * one spacer row after the last item. getItemCount and getItemViewType agree on that extra slot:
 * position items.size() gets type 1. onCreateViewHolder turns type 1 into a blank view as tall as
 * the bottom padding plus the navigation inset, and onBindViewHolder skips it. Card binding fills
 * the label, the create count and the media view. It then wires click handlers, each built with
 * this adapter, the item, its position and a code from 0 to 3.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.view.MediaContentView;

import java.util.ArrayList;

public final class InspirationAdapter extends RecyclerView.Adapter {
    /**
     * Item list; getItemCount treats null as empty.
     */
    public ArrayList items;
    public AdapterHolder clickListener;
    /**
     * When true, one extra position past the last item holds the spacer row.
     */
    public boolean showLoadMore;

    /**
     * Builds the create-button background from two border colours, two background colours, a
     * border width and one corner radius copied into all eight slots of the radii array.
     */
    public static GradientBorderDrawable createGradientDrawable(Context context) {
        int[] borderColors = {
            context.getResources().getColor(R.color.inspiration_gradient_border_start),
            context.getResources().getColor(R.color.inspiration_gradient_border_end)
        };
        int[] backgroundColors = {
            context.getResources().getColor(R.color.inspiration_gradient_background_start),
            context.getResources().getColor(R.color.inspiration_gradient_background_end)
        };
        float borderWidth = context.getResources().getDimension(R.dimen.inspiration_gradient_border_width);
        float radius = context.getResources().getDimension(R.dimen.inspiration_gradient_border_radius);
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        return new GradientBorderDrawable(borderColors, backgroundColors, borderWidth, radii, 1, 1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        int size;
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            size = arrayList.size();
        } else {
            size = 0;
        }
        // Example: 10 items with showLoadMore set gives 11 positions, and the eleventh one is the
        // spacer.
        return this.showLoadMore ? size + 1 : size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Only the position equal to items.size() is the spacer; with 10 items, position 10
        // returns 1 and positions 0 to 9 return 0.
        if (this.showLoadMore && i == this.items.size()) {
            return 1;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Only grid layouts get the span lookup, which is built from this adapter and the
            // manager; other layout managers are left as they are.
            gridLayoutManager.setSpanSizeLookup(new SeriesSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Spacer rows carry no data, so nothing is bound.
        if (viewHolder instanceof PlaceholderViewHolder) {
            return;
        }
        PromptViewHolder promptViewHolder = (PromptViewHolder) viewHolder;
        InspirationItem inspirationItem = (InspirationItem) this.items.get(i);
        // The label is chosen by getMediaType() matching "image" exactly; any other value, null
        // included, gets the other label.
        String typeLabel = "image".equals(inspirationItem.getMediaType()) ? "\u56fe\u7247" : "\u89c6\u9891";
        String concat = typeLabel.concat(" | ");
        promptViewHolder.descriptionView.setText(CommonUtils.newBuilder(concat).append(inspirationItem.getName()).toString());
        try {
            // The formatted string resource is tried first; if formatting throws, the raw count
            // joined to a fixed suffix is shown instead.
            promptViewHolder.countView.setText(viewHolder.itemView.getContext().getString(R.string.inspiration_create_count, inspirationItem.getCreateCount()));
        } catch (Exception e) {
            promptViewHolder.countView.setText(inspirationItem.getCreateCount() + "\u6b21\u521b\u4f5c");
            e.getMessage();
        }
        // The type handed to the media view comes from isVideo(), not from getMediaType() used for
        // the label above.
        String mediaType = inspirationItem.isVideo() ? "video" : "image";
        String imageUrl = inspirationItem.getImageUrl();
        MediaContentView mediaContentView = promptViewHolder.mediaView;
        mediaContentView.setMediaContent(imageUrl, mediaType);
        // A video URL is set only for video items that also report one through hasVideo().
        if (inspirationItem.isVideo() && inspirationItem.hasVideo()) {
            mediaContentView.setVideoUrl(inspirationItem.getVideoUrl());
        }
        // Every listener captures the bound position i; in the click listeners below, the last
        // argument tells the targets apart: 0 for the media view, 1 for its inner image view, 2
        // for the whole card and 3 for the create button.
        mediaContentView.setOnPlayButtonClickListener(new PlaybackEventHandler(this, i, 1, inspirationItem));
        mediaContentView.setOnClickListener(new InspirationClickListener(this, inspirationItem, i, 0));
        View imageView = mediaContentView.getImageView();
        if (imageView != null) {
            imageView.setOnClickListener(new InspirationClickListener(this, inspirationItem, i, 1));
        }
        View createButton = promptViewHolder.createButton;
        if (createButton != null) {
            try {
                // If the drawable cannot be built, the exception is swallowed and binding goes on
                // with the existing background.
                createButton.setBackground(createGradientDrawable(viewHolder.itemView.getContext()));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        viewHolder.itemView.setOnClickListener(new InspirationClickListener(this, inspirationItem, i, 2));
        createButton.setOnClickListener(new InspirationClickListener(this, inspirationItem, i, 3));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int height;
        // Spacer height is the bottom padding dimension plus the navigation bar inset; if the
        // dimension is missing, 85 dp scaled by density is used instead, for example 85 × 3.0 =
        // 255 px.
        if (i == 1) {
            View view = new View(viewGroup.getContext());
            try {
                height = (int) viewGroup.getContext().getResources().getDimension(R.dimen.content_bottom_padding) + NavigationBarUtils.getBottomInsetHeight();
            } catch (Resources.NotFoundException e) {
                height = (int) (viewGroup.getContext().getResources().getDisplayMetrics().density * 85.0f);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new PlaceholderViewHolder(view);
        }
        // Every other type inflates the card layout without attaching it, because RecyclerView
        // attaches item views itself.
        return new PromptViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inspiration_item_card, viewGroup, false));
    }
}
