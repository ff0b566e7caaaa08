/*
 * Adapts one analytics event to ListenerSet.Event. The constructor stores the event time and a
 * numeric type. For each listener, invoke casts it to AnalyticsListener and calls the callback
 * chosen by that type, passing the same event time every time.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object o) {
        switch (eventType) {
            case 0 -> { } // onSeekProcessed: the served library has no such callback (seeks are processed at once)
            case 1 -> ((AnalyticsListener) o).onDrmKeysRemoved(eventTime);
            case 2 -> ((AnalyticsListener) o).onSeekStarted(eventTime);
            case 3 -> ((AnalyticsListener) o).onDrmKeysRestored(eventTime);
            case 4 -> ((AnalyticsListener) o).onDrmKeysLoaded(eventTime);
            case 5 -> ((AnalyticsListener) o).onPlayerReleased(eventTime);
            // Any type other than 0 to 5, negative values included, lands here and reports a
            // released DRM session.
            default -> ((AnalyticsListener) o).onDrmSessionReleased(eventTime);
        }
    }
}
