package com.garlario.flash.obfuscated;

import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.ui.activity.StorySettingsActivity;
import com.garlario.flashai.utils.MusicUtils;

/**
 * The story settings page's music pick: type 0 comes from MusicUtils' dialog, type 1 from the
 * preloaded one. Either shows the pick and schedules the next preload 300 ms later.
 */
public final class StoryTaskCallback implements MusicUtils.OnMusicSelectedListener {
    public final StorySettingsActivity activity;
    public final int type;

    public StoryTaskCallback(StorySettingsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onMusicSelected(BgmBean musicItem, boolean isInstrumental) {
        if (activity.musicValue != null) {
            activity.musicValue.setText(isInstrumental || musicItem == null ? "无背景音乐" : musicItem.getBgmName());
        }
        activity.handler.postDelayed(new StorySettingsRunnable(activity, 0), 300);
    }
}
