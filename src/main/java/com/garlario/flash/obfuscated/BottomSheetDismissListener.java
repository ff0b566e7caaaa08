package com.garlario.flash.obfuscated;

import android.content.DialogInterface;

import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

/** A sheet of the storyboard render page closed: a voice sample still playing stops. */
public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final StoryboardRenderActivity activity;

    public BottomSheetDismissListener(StoryboardRenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.isDialogShowing = false;
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
    }
}
