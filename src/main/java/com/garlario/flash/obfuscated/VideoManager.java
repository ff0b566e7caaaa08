package com.garlario.flash.obfuscated;

/** Static access to the shared player (FullscreenHelper) for the screens that host video views. */
public final class VideoManager {

    public static FullscreenHelper getInstance() {
        return FullscreenHelper.getInstance();
    }

    public static FullscreenHelper getPlayer() {
        return FullscreenHelper.getInstance();
    }

    /** Pauses the view that currently owns playback. */
    public static void pausePlayback() {
        if (getInstance().listener() != null) {
            getInstance().listener().onVideoPause();
        }
    }

    public static void release() {
        releaseAll();
    }

    /** Stops the current view and releases the engine. */
    public static void releaseAll() {
        FullscreenHelper manager = getInstance();
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.setListener(null);
        manager.releaseMediaPlayer();
    }
}
