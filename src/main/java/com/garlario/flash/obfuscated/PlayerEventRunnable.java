/*
 * Runnable that delivers one player callback later: eventType 0 logs and passes what and extra to
 * the listener's onError, and every other eventType passes them to onInfo.
 */
package com.garlario.flash.obfuscated;

import com.shuyu.gsyvideoplayer.utils.Debuger;

public final class PlayerEventRunnable implements Runnable {
    public final int eventType;
    public final VideoPlayer player;
    public final int what;
    public final int extra;

    public PlayerEventRunnable(VideoPlayer player, int what, int extra, int eventType) {
        this.eventType = eventType;
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch(this.eventType) {
            case 0: {
                Debuger.printfError("cancelTimeOutBuffer");
                // listener() is checked for null first, so the event is dropped when no listener
                // is set.
                if(this.player.listener() != null) {
                    this.player.listener().onError(this.what, this.extra);
                }
                break;
            }
            default: {
                VideoPlayer videoPlayer = this.player;
                videoPlayer.getClass();
                if(videoPlayer.listener() != null) {
                    videoPlayer.listener().onInfo(this.what, this.extra);
                }
            }
        }
    }
}
