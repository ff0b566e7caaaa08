/*
 * Click handler for a story card. Type 0 only shows a toast with the card's 1-based position. Any
 * other type, when the holder allows a refresh, switches the card into its refreshing look, starts
 * the rotate_refresh_icon animation with a RefreshAnimationListener on the refresh icon, and shows
 * the same toast.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.garlario.flashai.R;

public final class RefreshIconClickListener implements View.OnClickListener {
    public final int type;
    public final StoryCardHolder holder;
    public final View itemView;

    public RefreshIconClickListener(StoryCardHolder storyCardHolder, View view, int i) {
        this.type = i;
        this.holder = storyCardHolder;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int adapterPosition = this.holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, for a holder not bound to an adapter item, and
                // then nothing happens; position 2 gives the toast text followed by 3.
                if (adapterPosition != -1) {
                    Context context = this.itemView.getContext();
                    Toast.makeText(context, "刷新镜头 " + (adapterPosition + 1), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                StoryCardHolder holder = this.holder;
                if (holder.canRefresh) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != -1) {
                        // canRefresh is cleared before any view change, so further taps do nothing
                        // until it is set true again.
                        holder.canRefresh = false;
                        holder.maskView.setVisibility(View.GONE);
                        View cardContainer = holder.cardContainer;
                        // Color 0 is fully transparent, so the card background disappears;
                        // containers that are not a CardView keep theirs.
                        if (cardContainer instanceof CardView) {
                            ((CardView) cardContainer).setCardBackgroundColor(0);
                        }
                        holder.loadingLayer.setVisibility(View.VISIBLE);
                        // refreshingImage and refreshIcon may be null and are then skipped.
                        ImageView refreshingImage = holder.refreshingImage;
                        if (refreshingImage != null) {
                            refreshingImage.setVisibility(View.VISIBLE);
                        }
                        View refreshIcon = holder.refreshIcon;
                        if (refreshIcon != null) {
                            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                                    R.anim.rotate_refresh_icon);
                            animation.setAnimationListener(new RefreshAnimationListener(holder));
                            refreshIcon.startAnimation(animation);
                        }
                        Context context = this.itemView.getContext();
                        Toast.makeText(context, "刷新镜头 " + (adapterPosition + 1), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
