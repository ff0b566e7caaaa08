/*
 * Deferred call into an ExoPlayer video EventDispatcher, chosen by which constructor built the
 * object. The (int, long) form reports droppedFrames and elapsedMs through droppedFrames. The
 * (long, int) form passes elapsedMs and droppedFrames, in that order, to
 * reportVideoFrameProcessingOffset.
 */
package com.garlario.flash.obfuscated;

public final class VideoEventRunnable implements Runnable {
    public final int state;
    public final com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher dispatcher;
    public final int droppedFrames;
    public final long elapsedMs;

    /**
     * The argument order picks the mode: int followed by long sets state 0.
     */
    public VideoEventRunnable(com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        this.state = 0;
        this.dispatcher = eventDispatcher;
        this.droppedFrames = i;
        this.elapsedMs = j;
    }

    /**
     * long followed by int sets state 1; the two values fill the same fields as in the other
     * constructor.
     */
    public VideoEventRunnable(com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        this.state = 1;
        this.dispatcher = eventDispatcher;
        this.elapsedMs = j;
        this.droppedFrames = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch forwards both stored values in the parameter order of its dispatcher method:
        // state 0 passes droppedFrames first, and state 1 passes elapsedMs first.
        switch (this.state) {
            case 0:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                eventDispatcher.droppedFrames(this.droppedFrames, this.elapsedMs);
                return;
            default:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                eventDispatcher2.reportVideoFrameProcessingOffset(this.elapsedMs, this.droppedFrames);
                return;
        }
    }
}
