/*
 * Keeps one lazily created VideoPlayer instance and offers a back-press check. The check detects
 * full-screen playback by searching the activity's content view for the full-screen container id.
 * When that container is found, the check hides the navigation keys and calls onBackFullscreen on
 * the last listener.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public final class FullscreenHelper extends VideoPlayer {
    public static FullscreenHelper instance;
    public static final int adSmallContainerId = AdIds.ad_small_id;
    /**
     * This id is the one handleBackPress looks for to tell whether playback is full screen.
     */
    public static final int adFullContainerId = AdIds.ad_full_id;

    /**
     * Synchronized, so concurrent first calls build only one instance. The player handler is bound
     * to the main looper, but the no-argument Handler uses the calling thread's looper, so the
     * first call must come from a thread that has one.
     */
    public static synchronized FullscreenHelper getInstance() {
        if (instance == null) {
            FullscreenHelper helper = new FullscreenHelper();
            helper.playerHandler = new VideoPlayerHandler(helper, Looper.getMainLooper());
            helper.mainHandler = new Handler();
            instance = helper;
        }
        return instance;
    }

    public static boolean handleBackPress(Context context) {
        ViewGroup decorView = (ViewGroup) CommonUtil.scanForActivity(context).findViewById(android.R.id.content);
        View videoView = decorView.findViewById(FullscreenHelper.adFullContainerId);
        // Returns true only when the full-screen container exists, telling the caller that the
        // back press was handled; false lets normal back handling go on.
        boolean isFullscreen = videoView != null;
        if (isFullscreen) {
            CommonUtil.hideNavKey(context);
            if (getInstance().lastListener() != null) {
                getInstance().lastListener().onBackFullscreen();
            }
            return true;
        }
        return false;
    }
}
