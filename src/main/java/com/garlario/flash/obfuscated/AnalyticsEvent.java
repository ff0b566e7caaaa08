/*
 * Packs one analytics callback into a ListenerSet event: the constructor stores an event time, an
 * int payload and a selector, and invoke later replays that callback on each listener the set
 * hands it. The same int goes to whichever callback is chosen, so it carries that callback's own
 * value (a state, session id, reason or mode) whatever the field is called.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, int eventId) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object listener) {
        // Selectors 0 to 4 map to fixed callbacks; any other value, negatives included, falls
        // through to onRepeatModeChanged.
        switch (this.eventId) {
            case 0:
                ((AnalyticsListener) listener).onPlaybackStateChanged(this.eventTime, this.windowIndex);
                break;
            case 1:
                ((AnalyticsListener) listener).onAudioSessionIdChanged(this.eventTime, this.windowIndex);
                break;
            case 2:
                ((AnalyticsListener) listener).onPlaybackSuppressionReasonChanged(this.eventTime, this.windowIndex);
                break;
            case 3:
                ((AnalyticsListener) listener).onTimelineChanged(this.eventTime, this.windowIndex);
                break;
            case 4:
                ((AnalyticsListener) listener).onDrmSessionAcquired(this.eventTime, this.windowIndex);
                break;
            default:
                ((AnalyticsListener) listener).onRepeatModeChanged(this.eventTime, this.windowIndex);
                break;
        }
    }
}
