package com.garlario.flashai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A player that only shows the video: no controls, and touches do not start or pause it. */
public class NoOperationVideoPlayer extends StandardGSYVideoPlayer {

    public NoOperationVideoPlayer(Context context) {
        super(context);
        hideControls();
    }

    public NoOperationVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    private void hideControls() {
        getStartButton().setVisibility(View.GONE);
        getBackButton().setVisibility(View.GONE);
        getFullscreenButton().setVisibility(View.GONE);
        getTitleTextView().setVisibility(View.GONE);
    }

    @Override
    protected void clickStartIcon() {
    }
}
