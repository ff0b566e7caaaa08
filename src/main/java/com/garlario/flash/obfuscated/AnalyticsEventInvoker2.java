/*
 * Delivers one player error event to each analytics listener through ListenerSet. The constructor
 * fixes the event time, the exception and an event-type selector, and invoke calls the matching
 * AnalyticsListener method on the listener it is given.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException playbackException;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.playbackException = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventType;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Type 0 reports onPlayerErrorChanged. Any other value, e.g. 1 or -1, falls through to
        // onPlayerError, with the same time and exception.
        switch (i) {
            case 0:
                analyticsListener.onPlayerErrorChanged(this.eventTime, this.playbackException);
                break;
            default:
                analyticsListener.onPlayerError(this.eventTime, this.playbackException);
                break;
        }
    }
}
