/*
 * Calls start on the MediaPlayer as it completes, so playback restarts from the beginning.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaPlayer;

public final class RestartOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
