// Stand-in for GSYVideoPlayer's PlayerFactory (not served): the process-wide choice of playback engine.
// The only engine here is Exo2PlayerManager (ExoPlayer), so it is also the default.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        Class<? extends IPlayerManager> manager = playManager != null ? playManager : Exo2PlayerManager.class;
        try {
            return manager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
