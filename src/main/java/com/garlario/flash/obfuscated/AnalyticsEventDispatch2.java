package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * One class serves four callbacks. Types 0, 1 and 2 pick S, C and H, and any other value picks U.
 * Every listener receives the same eventTime and value.
 */
public final class AnalyticsEventDispatch2 implements ListenerSet.Event {

    public final int type;
    public final AnalyticsListener.EventTime eventTime;

    public final long value;

    public AnalyticsEventDispatch2(AnalyticsListener.EventTime eventTime, long j2, int i2) {
        this.type = i2;
        this.eventTime = eventTime;
        this.value = j2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Every listener in the set must be an AnalyticsListener, or the cast throws
                // ClassCastException.
                DefaultAnalyticsCollector.S(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.C(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.H(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.U(this.eventTime, this.value, (AnalyticsListener) obj);
        }
    }

}
