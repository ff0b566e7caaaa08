/*
 * Base of the shared player. It owns the IPlayerManager engine, sends engine setup and release
 * through playerHandler messages, and hands each engine callback to the main thread by posting a
 * small task to mainHandler. Those tasks reach the view that owns playback through listener(). The
 * player keeps both listeners only through weak references. start, pause and seekTo do nothing
 * until playerManager exists.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The shared player behind the video views: the engine is set up and released on playerHandler, and each
 * engine event is handed on mainHandler to the view that currently owns playback (listener()).
 */
public abstract class VideoPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, PlaceholderMarker {

    public Context context;
    public VideoPlayerHandler playerHandler;
    public Handler mainHandler;
    public IPlayerManager playerManager;
    public MediaCache cacheManager;
    public int videoWidth;
    public int videoHeight;
    /**
     * If a screen goes away without clearing itself, it can still be collected; listener() then
     * returns null.
     */
    private WeakReference<MediaPlayerListener> listener;
    private WeakReference<MediaPlayerListener> lastListener;

    /** No cache implementation is registered, so playback reads the URL directly. */
    public static MediaCache createCacheManager() {
        return null;
    }

    public MediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public MediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(MediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public void prepare(Context context, String url, boolean looping) {
        // Stores the application context rather than the one passed in, so a player that outlives
        // an activity does not keep that activity.
        this.context = context.getApplicationContext();
        Message msg = new Message();
        // The GSYModel carries the url and looping flag. The handler's queue keeps this message
        // ahead of any release message sent after it.
        msg.what = 0;
        msg.obj = new GSYModel(url, looping);
        playerHandler.sendMessage(msg);
    }

    public void releaseMediaPlayer() {
        Message msg = new Message();
        msg.what = 2;
        playerHandler.sendMessage(msg);
    }

    public void start() {
        if (playerManager != null) playerManager.start();
    }

    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    public void seekTo(long time) {
        if (playerManager != null) playerManager.seekTo(time);
    }

    public long getCurrentPosition() {
        // Before the engine exists, position and duration read 0 and isPlaying reads false.
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mainHandler.post(new VideoPlayerEventTask(this, 0));
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mainHandler.post(new VideoPlayerEventTask(this, 1));
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        mainHandler.post(new VideoPlayerEventTask(this, 2));
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The size is stored before the post so that the main-thread task reads the new width and
        // height.
        videoWidth = width;
        videoHeight = height;
        mainHandler.post(new VideoPlayerEventTask(this, 3));
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        mainHandler.post(new BufferingUpdateRunnable(this, percent));
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        mainHandler.post(new PlayerEventRunnable(this, what, extra, 0));
        // Returning true marks the error as handled by this player.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        mainHandler.post(new PlayerEventRunnable(this, what, extra, 1));
        return false;
    }
}
