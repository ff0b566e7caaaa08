/*
 * Callbacks for the playback lifecycle, buffering progress, errors, info codes, seeking, pause and
 * resume, and leaving fullscreen.
 */
package com.garlario.flash.obfuscated;

public interface MediaPlayerListener {
    void onAutoCompletion();

    void onBackFullscreen();

    void onBufferingUpdate(int i);

    void onCompletion();

    void onError(int i, int i2);

    void onInfo(int i, int i2);

    void onPrepared();

    void onSeekComplete();

    void onVideoPause();

    void onVideoResume();

    void onVideoSizeChanged();
}
