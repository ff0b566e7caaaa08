/*
 * Holds a player and a progress value, and when run hands that progress to whatever listener the
 * player has at that moment; it does nothing if there is no listener.
 */
package com.garlario.flash.obfuscated;

public final class BufferingUpdateRunnable implements Runnable {
    public final VideoPlayer player;
    public final int progress;

    public BufferingUpdateRunnable(VideoPlayer player, int progress) {
        this.player = player;
        this.progress = progress;
    }

    @Override
    public void run() {
        VideoPlayer vp = player;
        if (vp.listener() == null) return;
        int p = progress;
        // Zero and negative progress are both sent as 0, so the listener never receives a negative
        // value.
        if (p > 0) {
            vp.listener().onBufferingUpdate(p);
        } else {
            MediaPlayerListener l = vp.listener();
            l.onBufferingUpdate(0);
        }
    }
}
