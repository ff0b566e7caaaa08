/*
 * Handles a click with one of three actions chosen by action. Action 0 toggles the preview of a
 * background music row in MusicSelectDialogFragment. Action 1 passes FontListAdapter's selected
 * font to a callback and closes the sheet. Any other value applies a subtitle on or off choice to
 * the activity of a SubtitleSettingsHolder. owner, payload and target hold objects of different
 * types for each action and are cast only on click, so the caller must pass the ones that match
 * the action it gives.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flashai.R;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.MusicUtils;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object payload;
    public final KeyEvent.Callback target;

    public ClickActionHandler(Object owner, Object payload, KeyEvent.Callback target, int i) {
        this.action = i;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MusicSelectDialogFragment musicSelectDialogFragment = (MusicSelectDialogFragment) this.owner;
                View view2 = (View) this.payload;
                // The row tag holds the BgmBean as JSON; it is parsed as stored.
                String replace = view2.getTag().toString();
                BgmBean bgmBean = JsonParseUtil.parseObject(replace, BgmBean.class);
                // The row's saved status is read before clearPlayingState, so a click on a playing
                // row stops it and a click on any other row starts that row.
                boolean equals = "playing".equals(bgmBean.getPlayStatus());
                musicSelectDialogFragment.clearPlayingState();
                ImageView imageView = (ImageView) this.target;
                if (!equals) {
                    musicSelectDialogFragment.playingTag = bgmBean.getBgmUrl();
                    imageView.setImageResource(R.drawable.avd_audio_playing);
                    bgmBean.setPlayStatus("playing");
                    // The player is made on first use and kept on the fragment for later rows.
                    if (musicSelectDialogFragment.mediaPlayer == null) {
                        musicSelectDialogFragment.mediaPlayer = new MediaPlayer();
                    }
                    // Preparation is asynchronous, so the prepared listener is what starts
                    // playback. A failure here is only printed, and the row still records the
                    // playing state below.
                    try {
                        musicSelectDialogFragment.mediaPlayer.setDataSource(musicSelectDialogFragment.playingTag);
                        musicSelectDialogFragment.mediaPlayer.prepareAsync();
                        musicSelectDialogFragment.mediaPlayer.setOnPreparedListener(new PlaybackStartListener(0));
                        musicSelectDialogFragment.mediaPlayer.setOnCompletionListener(new RestartOnCompletionListener());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    musicSelectDialogFragment.currentSelectedView = view2;
                    MusicUtils.startAnimation(imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_audio_play);
                    bgmBean.setPlayStatus("stop");
                    MediaPlayer mediaPlayer = musicSelectDialogFragment.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    musicSelectDialogFragment.currentSelectedView = null;
                }
                // The new status goes back into the tag as JSON, so the next click on this row
                // reads it.
                view2.setTag(JsonParseUtil.toJSONString(bgmBean));
                // Only a start marks the item and notifies the listener; a stop does neither.
                if (!equals) {
                    musicSelectDialogFragment.updateItemState(view2, true);
                }
                if (!equals && musicSelectDialogFragment.musicSelectedListener != null) {
                    // This compares the raw tag text. A tag of exactly "disable_music" reports
                    // null with the flag true, and any other row reports its parsed bean with
                    // false.
                    if ("disable_music".equals(replace)) {
                        musicSelectDialogFragment.musicSelectedListener.onMusicSelected(null, true);
                        return;
                    } else {
                        musicSelectDialogFragment.musicSelectedListener.onMusicSelected(bgmBean, false);
                        return;
                    }
                }
                return;
            case 1:
                FontListAdapter fontListAdapter = (FontListAdapter) this.owner;
                FontSelectCallback fontSelectCallback = (FontSelectCallback) this.payload;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                try {
                    // With no font selected, the sheet closes without calling back.
                    String str = fontListAdapter.selectedFont;
                    if (str != null) {
                        fontSelectCallback.onFontSelected(str);
                    }
                    bottomSheetDialog.dismiss();
                    return;
                } catch (Exception e2) {
                    e2.getMessage();
                    bottomSheetDialog.dismiss();
                    return;
                }
            default:
                // The payload is a boolean array whose first element holds the chosen state.
                boolean z = ((boolean[]) this.payload)[0];
                SubtitleSettingsHolder subtitleSettingsHolder = (SubtitleSettingsHolder) this.owner;
                subtitleSettingsHolder.activity.subtitleEnabled = z;
                TextView textView = (TextView) subtitleSettingsHolder.activity.findViewById(R.id.generate_subtitle_value);
                if (textView != null) {
                    textView.setText(z ? "开启" : "关闭");
                }
                // Both switches are set to the same state.
                ResultFactory.applyToggle(subtitleSettingsHolder.firstSwitch, z);
                ResultFactory.applyToggle(subtitleSettingsHolder.secondSwitch, z);
                if (z) {
                    // Only enabling posts a DispatchRunnable, 300 ms later, on the holder's
                    // handler.
                    subtitleSettingsHolder.handler.postDelayed(new DispatchRunnable(subtitleSettingsHolder.activity, 11), 300L);
                }
                ((BottomSheetDialog) this.target).dismiss();
                return;
        }
    }
}
