/*
 * Wraps one media-load analytics event as a ListenerSet event: the constructor captures the event
 * time, the load data and a type code, and invoke, called once per listener the event is sent to,
 * casts that listener to AnalyticsListener and forwards the same data to one of two callbacks.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        type = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        int eventType = type;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Type 0 reports a downstream format change; every other value, not only 1, is reported as
        // an upstream discard.
        switch (eventType) {
            case 0:
                analyticsListener.onDownstreamFormatChanged(eventTime, mediaLoadData);
                return;
            default:
                analyticsListener.onUpstreamDiscarded(eventTime, mediaLoadData);
                return;
        }
    }
}
