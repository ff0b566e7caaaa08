package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

/** A row of the subtitle font list: the font's preview image and the selected mark. */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View indicator;

    public FontViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.iv_font_preview);
        this.indicator = view.findViewById(R.id.iv_font_selected);
    }
}
