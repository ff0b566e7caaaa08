/*
 * Carries one decoder-initialized analytics event and replays it on each listener given to invoke,
 * as a ListenerSet.Event. The constructor captures the event time, decoder name and the two long
 * values, and eventType picks which AnalyticsListener callback receives them.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent4 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final String name;
    public final long position;
    public final long duration;

    public AnalyticsEvent4(AnalyticsListener.EventTime eventTime, String name, long position, long duration, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.name = name;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 goes to the audio callback; any other value, not just 1, goes to the video
        // callback with the same four arguments.
        switch (this.eventType) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                String name = this.name;
                long position = this.position;
                analyticsListener.onAudioDecoderInitialized(this.eventTime, name, position, this.duration);
                return;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                String name2 = this.name;
                long position2 = this.position;
                analyticsListener2.onVideoDecoderInitialized(this.eventTime, name2, position2, this.duration);
                return;
        }
    }
}
