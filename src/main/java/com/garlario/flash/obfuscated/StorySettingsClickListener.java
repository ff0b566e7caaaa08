/*
 * Click listener for StorySettingsActivity: actionType 0 opens a music dialog, and any other value
 * finishes the activity.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.garlario.flashai.ui.activity.StorySettingsActivity;
import com.garlario.flashai.utils.MusicUtils;

public final class StorySettingsClickListener implements View.OnClickListener {
  public final int actionType;
  public final StorySettingsActivity activity;

  public StorySettingsClickListener(StorySettingsActivity activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StorySettingsActivity activity = this.activity;
    switch (actionType) {
      case 0:
        {
          // A dialog stored in storyResult is shown only once, because the field is cleared first.
          // Later clicks go through MusicUtils, which shows its own dialog and registers a
          // StoryTaskCallback for the music selection.
          DialogFragment musicDialog = activity.storyResult;
          if (musicDialog != null) {
            activity.storyResult = null;
            musicDialog.show(activity.getSupportFragmentManager(), "MusicDialog");
          } else {
            MusicUtils.showMusicDialog(activity);
            MusicUtils.setOnMusicSelectedListener(
                new StoryTaskCallback(activity, 0));
          }
          break;
        }
      default:
        {
          int value = StorySettingsActivity.defaultMode;
          // Closes the settings screen without any other change.
          activity.finish();
          break;
        }
    }
  }
}
