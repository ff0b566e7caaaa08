package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Carries one event time and one window index to each listener. eventId picks which
 * DefaultAnalyticsCollector method receives them.
 */
public final class AnalyticsEvent implements ListenerSet.Event {
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, int eventId) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    /**
     * Each listener passed in must be an AnalyticsListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.eventId) {
            case 0:
                DefaultAnalyticsCollector.o(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
            case 1:
                DefaultAnalyticsCollector.f(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
            case 2:
                DefaultAnalyticsCollector.r(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
            case 3:
                DefaultAnalyticsCollector.V(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
            case 4:
                DefaultAnalyticsCollector.m(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
            // Every eventId outside 0 to 4, including negative ones, ends up here.
            default:
                DefaultAnalyticsCollector.A(this.eventTime, this.windowIndex, (AnalyticsListener) listener);
                break;
        }
    }
}
