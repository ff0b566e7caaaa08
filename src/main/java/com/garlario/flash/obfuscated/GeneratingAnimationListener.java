/*
 * When an animation on a story card ends, puts the card holder into its generating look. It hides
 * the icon, sets the label text, pins the label to the parent's start edge with no left margin,
 * dims the placeholder to a quarter opacity and clears the holder's selected flag. The start and
 * repeat callbacks do nothing.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class GeneratingAnimationListener implements Animation.AnimationListener {
    public final StoryCardHolder owner;

    public GeneratingAnimationListener(StoryCardHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.iconImage.setVisibility(View.GONE);
        owner.labelText.setText("生成中");
        // The casts require the label's params to be ConstraintLayout.LayoutParams, and
        // setLayoutParams is called again so the changed constraint and margin take effect.
        ViewGroup.LayoutParams layoutParams = owner.labelText.getLayoutParams();
        ((ConstraintLayout.LayoutParams) layoutParams).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = 0;
        owner.labelText.setLayoutParams(layoutParams);
        owner.emptyPlaceholder.setAlpha(0.25f);
        owner.selected = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
