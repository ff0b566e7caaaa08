/*
 * Looks up one storyboard card's child views by id and wires two click handlers, each carrying
 * this holder: ClickDispatcher with code 11 on the image and ClickDispatcher2 with code 12 on the
 * edit button. The edit button also gets a border background created by the adapter's
 * StoryboardRenderActivity.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

public final class StoryboardViewHolder extends RecyclerView.ViewHolder {
    public final StoryboardCardAdapter adapter;
    public final TextView contentText;
    public final TextView lensNumberText;
    public final LinearLayout generatingContainer;
    public final ImageView storyImage;
    public final TextView subtitleText;
    public final View editButton;

    public StoryboardViewHolder(@NonNull StoryboardCardAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;
        this.storyImage = view.findViewById(R.id.iv_story_image);
        this.contentText = view.findViewById(R.id.tv_story_content);
        this.subtitleText = view.findViewById(R.id.tv_subtitle_info);
        this.lensNumberText = view.findViewById(R.id.tv_lens_number);
        this.editButton = view.findViewById(R.id.editButton);
        this.generatingContainer = view.findViewById(R.id.ll_generating_container);

        // The background is set only when the layout has an edit button, and any exception while
        // building it is swallowed so the holder is still constructed.
        if (this.editButton != null) {
            try {
                StoryboardRenderActivity activity = adapter.activity;
                int activityThemeColor = StoryboardRenderActivity.defaultMode;
                this.editButton.setBackground(activity.createBorderBackground());
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        // The image's dispatcher also receives the card's root view; the edit button's dispatcher
        // receives only the holder and its code.
        storyImage.setOnClickListener(new ClickDispatcher(11, this, view));
        this.editButton.setOnClickListener(new ClickDispatcher2(this, 12));
    }
}
