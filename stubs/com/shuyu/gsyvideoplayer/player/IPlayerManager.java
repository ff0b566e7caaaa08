// Stand-in for GSYVideoPlayer's IPlayerManager (not served): one playback engine behind the app's VideoPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.garlario.flash.obfuscated.MediaCache;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Unlike GSYVideoPlayer's IPlayerManager, this declares no showDisplay or setSpeed.
 */
public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, Message msg, List<?> optionModelList, MediaCache cacheManager);

    void setNeedMute(boolean needMute);

    void releaseSurface();

    void release();

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();
}
