// Stand-in for GSYVideoPlayer's BasePlayerManager (not served): common part of the player managers.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BasePlayerManager implements IPlayerManager {
    /** Told once the engine is created, before it prepares. */
    public interface IPlayerInitSuccessListener {
        void onPlayerInitSuccess(IMediaPlayer mediaPlayer);
    }

    protected IPlayerInitSuccessListener playerInitSuccessListener;

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }

    protected void initSuccess(IMediaPlayer mediaPlayer) {
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(mediaPlayer);
        }
    }

    @Override
    public void start() {
        if (getMediaPlayer() != null) getMediaPlayer().start();
    }

    @Override
    public void pause() {
        if (getMediaPlayer() != null) getMediaPlayer().pause();
    }

    @Override
    public void seekTo(long time) {
        if (getMediaPlayer() != null) getMediaPlayer().seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return getMediaPlayer() != null ? getMediaPlayer().getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return getMediaPlayer() != null ? getMediaPlayer().getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return getMediaPlayer() != null && getMediaPlayer().isPlaying();
    }
}
