package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * Each dispatch pairs one fixed event time with one event type.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object o) {
        // Types 0 to 5 each map to their own collector call, and every other value goes to ak. o
        // must be an AnalyticsListener or the cast throws.
        switch (eventType) {
            case 0 -> DefaultAnalyticsCollector.al(eventTime, (AnalyticsListener) o);
            case 1 -> DefaultAnalyticsCollector.I(eventTime, (AnalyticsListener) o);
            case 2 -> DefaultAnalyticsCollector.j(eventTime, (AnalyticsListener) o);
            case 3 -> DefaultAnalyticsCollector.N(eventTime, (AnalyticsListener) o);
            case 4 -> DefaultAnalyticsCollector.B(eventTime, (AnalyticsListener) o);
            case 5 -> DefaultAnalyticsCollector.ar(eventTime, (AnalyticsListener) o);
            default -> DefaultAnalyticsCollector.ak(eventTime, (AnalyticsListener) o);
        }
    }
}
