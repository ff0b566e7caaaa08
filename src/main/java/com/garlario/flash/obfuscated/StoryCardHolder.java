/*
 * A story card view holder that exposes its cover, text, icon, action, mask, loading and refresh
 * views as public fields, along with selected and canRefresh flags. The static helper builds the
 * refresh button's gradient-bordered background from colour and dimension resources. It switches
 * the fill gradient to the pressed colours when asked.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class StoryCardHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor assigns none of these fields, so the views stay null and the flags false
     * until something else sets them.
     */
    public ImageView coverImage;
    public View coverContainer;
    public TextView subtitleText;
    public TextView titleText;
    public View footerContainer;
    public View emptyPlaceholder;
    public ImageView iconImage;
    public TextView labelText;
    public boolean selected;
    public View actionContainer;
    public ImageView actionIcon;
    public boolean canRefresh;
    public View maskView;
    public View cardContainer;
    public View loadingLayer;
    public ImageView refreshingImage;
    public View refreshIcon;

    public static GradientBorderDrawable createRefreshButtonBackground(Context context, boolean z) {
        int[] iArr = {context.getResources().getColor(R.color.refresh_button_border_start), context.getResources().getColor(R.color.refresh_button_border_end)};
        // z selects the pressed fill gradient; the border gradient is the same in both states.
        int[] iArr2 = z ? new int[]{context.getResources().getColor(R.color.refresh_button_pressed_background_start), context.getResources().getColor(R.color.refresh_button_pressed_background_end)} : new int[]{context.getResources().getColor(R.color.refresh_button_background_start), context.getResources().getColor(R.color.refresh_button_background_end)};
        float dimension = context.getResources().getDimension(R.dimen.refresh_button_border_width);
        float dimension2 = context.getResources().getDimension(R.dimen.refresh_button_corner_radius);
        // The same corner radius fills all eight slots of the corner array, so every corner gets
        // that one value.
        return new GradientBorderDrawable(iArr, iArr2, dimension, new float[]{dimension2, dimension2, dimension2, dimension2, dimension2, dimension2, dimension2, dimension2}, 1, 1);
    }

    public StoryCardHolder(View view) {
        super(view);
    }
}
