/*
 * Holds the views of one style row and starts every row with its selection marks hidden, so
 * binding code only needs to show them.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;
    public View selectedBorder;
    public View selectedContainer;
    public View indicatorContainer;

    public StyleViewHolder(View view) {
        super(view);
        // All lookups share one try block, so an exception stops the remaining assignments and
        // leaves those fields null; binding code must null-check them.
        try {
            this.image = (ImageView) view.findViewById(R.id.iv_style_image);
            this.name = (TextView) view.findViewById(R.id.tv_style_name);
            this.selectedContainer = view.findViewById(R.id.selected_container);
            this.selectedBorder = view.findViewById(R.id.selected_border);
            ImageView imageView = (ImageView) view.findViewById(R.id.selected_indicator);
            this.indicatorContainer = view.findViewById(R.id.indicator_container);
            // The null checks matter because findViewById returns null when the inflated layout
            // lacks that id.
            if (this.selectedContainer != null) {
                this.selectedContainer.setVisibility(View.GONE);
            }
            if (this.indicatorContainer != null) {
                this.indicatorContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
