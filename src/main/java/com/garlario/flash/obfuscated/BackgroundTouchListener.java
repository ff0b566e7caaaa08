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
        // Does nothing unless the owner is selected.
        if (this.owner.selected) {
            int action = motionEvent.getAction();
            View background = this.backgroundView;
            // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; other actions leave the
            // background as it is.
            if (action == 0) {
                view.setBackground(StoryCardHolder.createRefreshButtonBackground(background.getContext(), true));
                return false;
            }
            if (action == 1 || action == 3) {
                view.setBackground(StoryCardHolder.createRefreshButtonBackground(background.getContext(), false));
                return false;
            }
        }
        // Never consumes the touch, so click handling on the view still runs.
        return false;
    }
}
