/*
 * Passes one error and its event time to an ExoPlayer analytics listener, choosing which error
 * callback to call from an integer event type fixed at construction.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * 分析事件
 */
public final class AnalyticsEvent3 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsEvent3(AnalyticsListener.EventTime eventTime, Exception exc, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.error = exc;
    }

    @Override
    public final void invoke(Object obj) {
        // Codes 0, 1 and 2 pick the DRM session manager, audio sink and audio codec callbacks; any
        // other value, negative ones included, falls to the video codec error callback.
        switch (this.eventType) {
            case 0:
                ((AnalyticsListener) obj).onDrmSessionManagerError(this.eventTime, this.error);
                return;
            case 1:
                ((AnalyticsListener) obj).onAudioSinkError(this.eventTime, this.error);
                return;
            case 2:
                ((AnalyticsListener) obj).onAudioCodecError(this.eventTime, this.error);
                return;
            default:
                ((AnalyticsListener) obj).onVideoCodecError(this.eventTime, this.error);
        }
    }
}
