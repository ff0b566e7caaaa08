/*
 * Listener that writes the picks from the font and music sheets back into
 * StoryboardRenderActivity's fields and updates what the page shows.
 */
package com.garlario.flash.obfuscated;

import android.widget.TextView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.utils.MusicUtils;

/**
 * Picks of the storyboard render page's sheets: the subtitle font, and the background music.
 */
public final class FontSelectCallback implements MusicUtils.OnMusicSelectedListener {
    public final StoryboardRenderActivity activity;

    public FontSelectCallback(StoryboardRenderActivity activity) {
        this.activity = activity;
    }

    public final void onFontSelected(String fontName) {
        activity.subtitleFont = fontName;
        // Only the name is stored here; the activity's refresh applies it to the subtitles.
        activity.refreshSubtitleFont();
    }

    @Override
    public final void onMusicSelected(BgmBean musicItem, boolean noMusic) {
        // noMusic wins over musicItem: when it is true the selection is cleared even if an item is
        // passed.
        activity.selectedBgm = noMusic ? null : musicItem;
        TextView value = activity.findViewById(R.id.background_music_value);
        // The label may be absent from the current layout, and then only the field changes;
        // otherwise it shows the music name or the no-music text.
        if (value != null) {
            value.setText(activity.selectedBgm != null ? activity.selectedBgm.getBgmName() : "无背景音乐");
        }
    }
}
