/*
 * Switches one music row's preview on or off when its play icon is tapped. The row's tag holds a
 * BgmBean as JSON, which is parsed, flipped between playing and stop, then written back. The
 * fragment keeps one MediaPlayer, released before each toggle, and playingTag holds the playing
 * URL or is empty.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.MusicUtils;

/**
 * Play icon of the selected row of the music sheet: plays the track's preview, or stops it when it
 * is playing. The row's tag keeps the play status.
 */
public final class PlayIconClickListener implements View.OnClickListener {
    public final MusicSelectDialogFragment fragment;
    public final View item;
    public final ImageView icon;
    public final int kind;

    public PlayIconClickListener(MusicSelectDialogFragment fragment, View item, ImageView icon, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The tag must already be set to JSON; a null tag throws here.
        BgmBean bgm = JsonParseUtil.parseObject(item.getTag().toString(), BgmBean.class);
        // Any earlier preview is stopped and dropped first, whichever row started it.
        if (fragment.mediaPlayer != null) {
            fragment.mediaPlayer.stop();
            fragment.mediaPlayer.release();
            fragment.mediaPlayer = null;
        }
        if ("playing".equals(bgm.getPlayStatus())) {
            bgm.setPlayStatus("stop");
            icon.setImageResource(R.drawable.ic_audio_play);
            fragment.playingTag = "";
        } else {
            bgm.setPlayStatus("playing");
            icon.setImageResource(R.drawable.avd_audio_playing);
            MusicUtils.startAnimation(icon);
            fragment.playingTag = bgm.getBgmUrl();
            MediaPlayer player = null;
            try {
                player = new MediaPlayer();
                player.setDataSource(bgm.getBgmUrl());
                player.setOnPreparedListener(new PlaybackStartListener(0));
                // prepareAsync returns at once; the prepared listener takes over when loading
                // finishes.
                player.prepareAsync();
                // Stored only after setup succeeded, so a failed player is never kept on the
                // fragment.
                fragment.mediaPlayer = player;
            } catch (Exception e) {
                // On failure the row goes back to the stopped status and icon.
                e.getMessage();
                if (player != null) {
                    player.release();
                }
                bgm.setPlayStatus("stop");
                icon.setImageResource(R.drawable.ic_audio_play);
                fragment.playingTag = "";
            }
        }
        // The new status is written back so the next tap reads it.
        item.setTag(JsonParseUtil.toJSONString(bgm));
    }
}
