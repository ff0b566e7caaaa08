/*
 * Adapts one analytics callback that carries a single long into a listener-set event, so it can be
 * delivered to every registered analytics listener. The type code picks the callback, and the
 * event time and long value are passed through unchanged.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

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
        // Type 0 reports a seek-back increment, 1 audio position advancing, and 2 the maximum
        // seek-to-previous position. Any other code, such as 3, reports a seek-forward increment.
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).onSeekBackIncrementChanged(this.eventTime, this.value);
                return;
            case 1:
                ((AnalyticsListener) obj).onAudioPositionAdvancing(this.eventTime, this.value);
                return;
            case 2:
                ((AnalyticsListener) obj).onMaxSeekToPreviousPositionChanged(this.eventTime, this.value);
                return;
            default:
                ((AnalyticsListener) obj).onSeekForwardIncrementChanged(this.eventTime, this.value);
        }
    }

}
