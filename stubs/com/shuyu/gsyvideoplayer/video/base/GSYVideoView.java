// Stand-in for GSYVideoPlayer's GSYVideoView (not served): a video view's playback states over the app's
// shared player (FullscreenHelper, a VideoPlayer). The view owning playback is the player's listener; the
// player's events come back through MediaPlayerListener and are handed to the view's VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garlario.flash.obfuscated.FullscreenHelper;
import com.garlario.flash.obfuscated.MediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * This view never adds a surface or texture view for video frames, unlike the library's view,
 * which adds its render view before playback.
 */
public abstract class GSYVideoView extends FrameLayout implements MediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * The library's buffering state (3) is neither defined nor entered here, because onInfo below
     * ignores every code.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected String title;
    protected boolean cacheWithPlay;
    protected boolean looping;
    protected long seekOnStart;
    protected boolean ifCurrentIsFullscreen;
    protected VideoAllCallBack videoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected FullscreenHelper getGSYVideoManager() {
        return FullscreenHelper.getInstance();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        this.ifCurrentIsFullscreen = fullscreen;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public int getCurrentState() {
        return currentState;
    }

    protected void setStateAndUi(int state) {
        currentState = state;
    }

    /** Takes playback over from any other view and prepares this view's URL. */
    public void startPlayLogic() {
        if (videoAllCallBack != null) videoAllCallBack.onPlayStart();
        FullscreenHelper manager = getGSYVideoManager();
        MediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setLastListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), url, looping);
    }

    private boolean ownsPlayback() {
        return getGSYVideoManager().listener() == this;
    }

    @Override
    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPAREING) return;
        getGSYVideoManager().start();
        if (seekOnStart > 0) {
            getGSYVideoManager().seekTo(seekOnStart);
            seekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (videoAllCallBack != null) {
            videoAllCallBack.animateOut(url, title, this);
            videoAllCallBack.onEventHidden(url, title, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (ownsPlayback()) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete();
            videoAllCallBack.onEventShown();
        }
    }

    /** Playback was taken away from this view (another view started, or all players were released). */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (videoAllCallBack != null) {
            videoAllCallBack.onCancelled();
            videoAllCallBack.onEventShown();
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (ownsPlayback()) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onAnimationEnd();
            videoAllCallBack.onEventShown();
        }
    }

    @Override
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING && ownsPlayback()) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE && ownsPlayback()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Leaves full screen; the callback decides what that means for the screen. */
    @Override
    public void onBackFullscreen() {
        if (!ifCurrentIsFullscreen) return;
        ifCurrentIsFullscreen = false;
        if (videoAllCallBack != null) videoAllCallBack.finishActivity();
    }

    /**
     * This stub ignores these four events; the library's view uses them for the buffer bar, the
     * buffering state and resizing its render view.
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    /** Releases the engine if this view owns playback. */
    public void release() {
        if (ownsPlayback()) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
