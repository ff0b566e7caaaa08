// Stand-in for GSYVideoPlayer's OrientationUtils (not served). Rotation by sensor is the device's; here it
// keeps the screen type (0 portrait, 1 landscape) of the activity and whether rotation handling is on.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class OrientationUtils {
    private Activity activity;
    private final GSYVideoView videoView;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public int getScreenType() {
        if (activity == null) return 0;
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        enable = false;
        activity = null;
    }
}
