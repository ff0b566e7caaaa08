package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;

/** Kind 0 is the player's back button (same as the back key); kind 1 is its full-screen button, which leaves full screen. */
public final class FullscreenClickListener implements View.OnClickListener {
    public final FullscreenPlayerActivity activity;
    public final int kind;

    public FullscreenClickListener(FullscreenPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.player.onBackFullscreen();
        }
    }
}
