package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a card's refresh: the loading layer goes, the mask comes back and the card may be refreshed
 * again.
 */
public final class RefreshAnimationListener implements Animation.AnimationListener {
    public final StoryCardHolder holder;

    public RefreshAnimationListener(StoryCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        holder.loadingLayer.setVisibility(View.GONE);
        if (holder.refreshingImage != null) {
            holder.refreshingImage.setVisibility(View.GONE);
        }
        holder.maskView.setVisibility(View.VISIBLE);
        holder.canRefresh = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
