/*
 * Holds a prompt list item's description, create count, media view and create button, found once
 * by id when the holder is built so binding code can reuse them.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.view.MediaContentView;

public final class PromptViewHolder extends RecyclerView.ViewHolder {
    public final TextView countView;
    public final TextView descriptionView;
    public final ConstraintLayout createButton;
    public final MediaContentView mediaView;

    public PromptViewHolder(View view) {
        super(view);
        // Each cast assumes the layout's widget type; an id missing from the layout leaves that
        // field null.
        this.descriptionView = (TextView)view.findViewById(R.id.description);
        this.countView = (TextView)view.findViewById(R.id.createCount);
        this.mediaView = (MediaContentView)view.findViewById(R.id.mediaContent);
        this.createButton = (ConstraintLayout)view.findViewById(R.id.createButton);
    }
}
