package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

/**
 * What the subtitle dialog's confirm changes: the page, and the rows that follow the subtitle
 * switch (font first, voice actor second; background music stays as it is).
 */
public final class SubtitleSettingsHolder {
    public final StoryboardRenderActivity activity;
    public final View firstSwitch;
    public final View secondSwitch;
    public final View musicRow;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SubtitleSettingsHolder(StoryboardRenderActivity activity, View fontRow, View voiceRow, View musicRow) {
        this.activity = activity;
        this.firstSwitch = fontRow;
        this.secondSwitch = voiceRow;
        this.musicRow = musicRow;
    }
}
