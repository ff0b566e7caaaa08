/*
 * Collects video player settings through chained setters, each of which returns the same builder,
 * and then applies them to a StandardGSYVideoPlayer in one build call. Nothing reaches the player
 * until build runs. The builder keeps its values after build, so it can set up several players the
 * same way.
 */
package com.garlario.flash.obfuscated;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Collects a player's settings and applies them all at once with build(player). */
public final class VideoConfigBuilder {
    private String url;
    private String videoTitle;
    private boolean cacheWithPlay;
    private boolean looping;
    /**
     * Touch gestures, automatic rotation and the full-screen animation start on. Every other flag
     * starts false, seekOnStart starts at 0, and url, title and callback start null.
     */
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private long seekOnStart;
    private VideoAllCallBack videoAllCallBack;

    public VideoConfigBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public VideoConfigBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public VideoConfigBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public VideoConfigBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public VideoConfigBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public VideoConfigBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public VideoConfigBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public VideoConfigBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public VideoConfigBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public VideoConfigBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public VideoConfigBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public VideoConfigBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    /**
     * setUp runs first because it hands the player its url, cache mode and title; the calls after
     * it set options on that player. A field that was never set passes its default, so if setUrl
     * was never called, setUp gets a null url.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, cacheWithPlay, videoTitle);
        player.setLooping(looping);
        player.setIsTouchWiget(isTouchWiget);
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
        player.setAutoFullWithSize(autoFullWithSize);
        player.setShowFullAnimation(showFullAnimation);
        player.setNeedLockFull(needLockFull);
        player.setSeekOnStart(seekOnStart);
        // The callback is set last and can be null, in which case null is handed to the player.
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
