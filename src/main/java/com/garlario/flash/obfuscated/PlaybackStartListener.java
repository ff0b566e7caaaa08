/*
 * Starts playback as soon as a MediaPlayer finishes preparing. Both branches of the type switch
 * call start, so the type code does not change the behaviour.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaPlayer;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    public final int type;

    public PlaybackStartListener(int i) {
        this.type = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                mediaPlayer.start();
                return;
            default:
                mediaPlayer.start();
                return;
        }
    }
}
