/*
 * A Handler on the given looper that runs player lifecycle commands against one shared controller.
 * The message's what code picks the command: 0 builds and prepares a new player, 2 releases the
 * player and cache, and 3 releases the surface. Any other code is ignored. All state lives on the
 * controller, so these steps run one at a time on the looper thread.
 */
package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class VideoPlayerHandler extends Handler {

    public final VideoPlayer controller;

    public VideoPlayerHandler(VideoPlayer videoPlayer, Looper looper) {
        super(looper);
        this.controller = videoPlayer;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // 准备
                try {
                    // Clearing the size means dimensions from the previous video aren't reported
                    // until the new one sends a size change.
                    controller.videoWidth = 0;
                    controller.videoHeight = 0;

                    if (controller.playerManager != null) {
                        // The old manager is released before it is replaced, so its player
                        // resources aren't left open.
                        controller.playerManager.release();
                    }
                    controller.playerManager = PlayerFactory.getPlayManager();
                    controller.cacheManager = VideoPlayer.createCacheManager();
                    if (controller.cacheManager != null) {
                        controller.cacheManager.setCacheAvailableListener(controller);
                    }
                    if (controller.playerManager instanceof BasePlayerManager) {
                        ((BasePlayerManager) controller.playerManager).setPlayerInitSuccessListener(null);
                    }

                    // The same Message is handed to initVideoPlayer, so it must carry whatever
                    // that call reads.
                    controller.playerManager.initVideoPlayer(controller.context, msg, null, controller.cacheManager);

                    if (controller.playerManager != null) {
                        controller.playerManager.setNeedMute(false);
                    }

                    IMediaPlayer mediaPlayer = controller.playerManager.getMediaPlayer();
                    // Every listener is registered before prepareAsync, so prepared, error and
                    // size callbacks from the asynchronous prepare reach the controller.
                    mediaPlayer.setOnCompletionListener(controller);
                    mediaPlayer.setOnBufferingUpdateListener(controller);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnPreparedListener(controller);
                    mediaPlayer.setOnSeekCompleteListener(controller);
                    mediaPlayer.setOnErrorListener(controller);
                    mediaPlayer.setOnInfoListener(controller);
                    mediaPlayer.setOnVideoSizeChangedListener(controller);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    // A failure is only printed; the controller keeps whatever manager and cache
                    // were assigned before the error.
                    e.printStackTrace();
                }

                break;

            case 2: // 释放
                // Both the player and the cache are released, each only if present, so sending 2
                // with nothing set up does nothing beyond the log line.
                if (controller.playerManager != null) {
                    controller.playerManager.release();
                }
                if (controller.cacheManager != null) {
                    controller.cacheManager.release();
                }

                if (controller.playerManager != null) {
                    controller.playerManager.setNeedMute(false);
                }

                Debuger.printfError("cancelTimeOutBuffer");

                break;

            case 3:
                // The surface is released only when the message carries an object and a manager
                // exists; otherwise the message is ignored.
                if (msg.obj != null) {
                    if (controller.playerManager != null) {
                        controller.playerManager.releaseSurface();
                    }
                }

                break;
        }
    }
}
