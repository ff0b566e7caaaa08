/*
 * Wraps one decoder-counter analytics callback as a ListenerSet event. The constructor fixes an
 * event code, the event time and the decoder counters. invoke casts each listener to
 * AnalyticsListener and calls the method that the code selects. Because the fields are final and
 * invoke only reads them, the same instance can be handed to every listener in the set.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Codes 0, 1 and 2 mean audio enabled, audio disabled and video disabled. Any other value,
        // not only 3, reports video enabled.
        switch (this.eventType) {
            case 0:
                analyticsListener.onAudioEnabled(this.eventTime, this.counters);
                return;
            case 1:
                analyticsListener.onAudioDisabled(this.eventTime, this.counters);
                return;
            case 2:
                analyticsListener.onVideoDisabled(this.eventTime, this.counters);
                return;
            default:
                analyticsListener.onVideoEnabled(this.eventTime, this.counters);
                return;
        }
    }
}
