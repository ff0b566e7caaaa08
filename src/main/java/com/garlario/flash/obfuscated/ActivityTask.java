package com.garlario.flash.obfuscated;

/**
 * Playback callbacks of a video view (set with setVideoAllCallBack); each does nothing unless a subclass
 * overrides it.
 */
public class ActivityTask {

    /** Playback was asked for (start of prepare). */
    public void onPlayStart() {
    }

    /** The video is prepared and playing: covers fade out. */
    public void animateOut(String url, Object... objects) {
    }

    /** The video is prepared and playing: the thumbnail hides. */
    public void onEventHidden(String url, Object... objects) {
    }

    /** Playback left its view (completed, stopped or released): the thumbnail shows again. */
    public void onEventShown() {
    }

    /** Playback reached the end. */
    public void onAutoComplete() {
    }

    /** Playback failed: the screen goes on without the video. */
    public void onAnimationEnd() {
    }

    /** Another view took playback over. */
    public void onCancelled() {
    }

    /** Full screen was left. */
    public void finishActivity() {
    }
}
