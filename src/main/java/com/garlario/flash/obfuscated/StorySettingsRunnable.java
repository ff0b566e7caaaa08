/*
 * Runnable for StorySettingsActivity chosen by type: 0 starts loading, 1 builds the music select
 * dialog and wires its listener, and any other type clears isLoading. Type 1 posts a type 2
 * runnable to the activity's handler, so isLoading is cleared later on that handler instead of
 * during setup.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.StorySettingsActivity;

public final class StorySettingsRunnable implements Runnable {

    public final int type;
    public final StorySettingsActivity activity;

    public StorySettingsRunnable(StorySettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        StorySettingsActivity activity = this.activity;
        switch (type) {
            case 0: {
                StorySettingsActivity.startLoading(activity);
                break;
            }
            case 1: {
                try {
                    activity.storyResult = new MusicSelectDialogFragment();
                    activity.storyResult.musicSelectedListener = new StoryTaskCallback(activity, 1);
                    // isLoading stays set until the handler runs the posted runnable.
                    activity.handler.post(new StorySettingsRunnable(activity, 2));
                } catch (Exception e) {
                    // On failure both isLoading and storyResult are reset, so no half-built dialog
                    // is kept.
                    e.getMessage();
                    activity.isLoading = false;
                    activity.storyResult = null;
                }
                break;
            }
            default: {
                activity.isLoading = false;
                break;
            }
        }
    }

}
