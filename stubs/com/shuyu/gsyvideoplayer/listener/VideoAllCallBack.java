// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): the playback callbacks a video view hands to
// the callback set with setVideoAllCallBack, under the names the app's callback class (ActivityTask) gives them.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Playback was asked for (start of prepare). */
    void onPlayStart();

    /** The video is prepared and playing. */
    void animateOut(String url, Object... objects);

    /** The video is prepared and playing: the thumbnail hides. */
    void onEventHidden(String url, Object... objects);

    /** Playback left its view (completed, stopped or released): the thumbnail shows again. */
    void onEventShown();

    /** Playback reached the end. */
    void onAutoComplete();

    /** Playback failed. */
    void onAnimationEnd();

    /** Another view took playback over. */
    void onCancelled();

    /** Full screen was left. */
    void finishActivity();
}
