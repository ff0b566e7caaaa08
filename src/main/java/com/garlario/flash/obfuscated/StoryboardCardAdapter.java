/*
 * Feeds storyboard items into a RecyclerView of story cards for the storyboard render activity.
 * Each bound card shows the shot number and two labelled text lines with coloured labels. It then
 * shows either the item's image, loaded with Glide, or a generating placeholder when the item has
 * no image URL. The adapter reads the items list on every count and bind, so changes to it appear
 * only after the matching RecyclerView notify call.
 */
package com.garlario.flash.obfuscated;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

import java.util.ArrayList;

public final class StoryboardCardAdapter extends RecyclerView.Adapter<StoryboardViewHolder> {
    public final StoryboardRenderActivity activity;
    /**
     * Public and mutable; it starts empty, so no cards show until items are supplied.
     */
    public ArrayList<StoryboardItem> items = new ArrayList<>();

    public StoryboardCardAdapter(StoryboardRenderActivity storyboardRenderActivity) {
        this.activity = storyboardRenderActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final StoryboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself; the
        // holder also receives this adapter.
        return new StoryboardViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storyboard_item_story_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(StoryboardViewHolder storyboardViewHolder, int i) {
        StoryboardViewHolder storyboardViewHolder2 = storyboardViewHolder;
        StoryboardItem storyboardItem = this.items.get(i);
        storyboardViewHolder2.getClass();
        // The shot number follows a fixed label in the same text view.
        storyboardViewHolder2.lensNumberText.setText("镜头 " + storyboardItem.lensNumber);
        SpannableString spannableString = new SpannableString("字幕信息：" + storyboardItem.subtitle);
        // Colours only characters 0–5, the label "字幕信息：". If the label length
        // changes, the end index 5 must change with it.
        spannableString.setSpan(new ForegroundColorSpan(storyboardViewHolder2.itemView.getContext().getResources().getColor(R.color.text_color_f3)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        storyboardViewHolder2.subtitleText.setText(spannableString);
        // The description line has its own five-character label, coloured with the same 0 to 5
        // span bounds as the subtitle label.
        SpannableString spannableString2 = new SpannableString("镜头描述：" + storyboardItem.description);
        spannableString2.setSpan(new ForegroundColorSpan(storyboardViewHolder2.itemView.getContext().getResources().getColor(R.color.text_color_f3)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        storyboardViewHolder2.contentText.setText(spannableString2);
        String str = storyboardItem.imageUrl;
        // A null or empty URL means the shot is still generating.
        if (TextUtils.isEmpty(str)) {
            storyboardViewHolder2.storyImage.setVisibility(View.GONE);
            storyboardViewHolder2.generatingContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Each branch sets both visibilities because holders are recycled. A card reused from a
        // generating item would otherwise keep its placeholder visible over the image.
        storyboardViewHolder2.storyImage.setVisibility(View.VISIBLE);
        storyboardViewHolder2.generatingContainer.setVisibility(View.GONE);
        // Glide centre-crops the image into the view, shows the placeholder drawable while loading
        // and the error drawable if the load fails.
        Glide.with(storyboardViewHolder2.itemView.getContext()).load(str).centerCrop().placeholder(R.drawable.placeholder_image).error(R.drawable.error_image).into(storyboardViewHolder2.storyImage);
    }
}
