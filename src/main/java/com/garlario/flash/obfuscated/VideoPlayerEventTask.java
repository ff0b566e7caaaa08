/*
 * Runnable that passes one player event, chosen by its event code, to the VideoPlayer's listener,
 * and does nothing if listener() returns null. Codes 0, 1 and 2 first log cancelTimeOutBuffer
 * through Debuger, then call onPrepared, onAutoCompletion or onSeekComplete. Code 3 calls
 * onVideoSizeChanged. Any other code reports a timeout through onError.
 */
package com.garlario.flash.obfuscated;

import com.shuyu.gsyvideoplayer.utils.Debuger;

public final class VideoPlayerEventTask implements Runnable {
    public final int event;
    public final VideoPlayer player;

    public VideoPlayerEventTask(VideoPlayer videoPlayer, int i) {
        this.event = i;
        this.player = videoPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.event) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                // The log line is written even when no listener is attached.
                Debuger.printfError("cancelTimeOutBuffer");
                if (videoPlayer.listener() != null) {
                    videoPlayer.listener().onPrepared();
                    return;
                }
                return;
            case 1:
                VideoPlayer videoPlayer2 = this.player;
                Debuger.printfError("cancelTimeOutBuffer");
                if (videoPlayer2.listener() != null) {
                    videoPlayer2.listener().onAutoCompletion();
                    return;
                }
                return;
            case 2:
                VideoPlayer videoPlayer3 = this.player;
                Debuger.printfError("cancelTimeOutBuffer");
                if (videoPlayer3.listener() != null) {
                    videoPlayer3.listener().onSeekComplete();
                    return;
                }
                return;
            case 3:
                VideoPlayer videoPlayer4 = this.player;
                // Code 3 writes no log line before the listener check.
                if (videoPlayer4.listener() != null) {
                    videoPlayer4.listener().onVideoSizeChanged();
                    return;
                }
                return;
            default:
                VideoPlayer videoPlayer5 = this.player;
                if (videoPlayer5.listener() != null) {
                    // The timeout log is written only when a listener exists, and both arguments
                    // passed to onError are -192.
                    Debuger.printfError("time out for error listener");
                    videoPlayer5.listener().onError(-192, -192);
                    return;
                }
                return;
        }
    }
}
