/*
 * Swaps the background of a touched view between a pressed and a released look while its owning
 * StoryCardHolder is selected. It uses StoryCardHolder.createRefreshButtonBackground with true on
 * press and false on release or cancel.
 */
package com.garlario.flash.obfuscated;

import android.view.MotionEvent;
import android.view.View;

public final class BackgroundTouchListener implements View.OnTouchListener {
    public final View backgroundView;
    public final StoryCardHolder owner;

    public BackgroundTouchListener(StoryCardHolder ownerView, View backgroundView) {
        this.owner = ownerView;
        this.backgroundView = backgroundView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // When the owner is not selected, nothing changes. Every path returns false, so the event
        // is not consumed and the view's own touch handling still runs.
        if (this.owner.selected) {
            int action = motionEvent.getAction();
            // The drawable's context comes from the stored background view, not the touched one.
            View background = this.backgroundView;
            // Other actions leave the background as it is.
            if (action == MotionEvent.ACTION_DOWN) {
                view.setBackground(StoryCardHolder.createRefreshButtonBackground(background.getContext(), true));
                return false;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setBackground(StoryCardHolder.createRefreshButtonBackground(background.getContext(), false));
                return false;
            }
        }
        return false;
    }
}
