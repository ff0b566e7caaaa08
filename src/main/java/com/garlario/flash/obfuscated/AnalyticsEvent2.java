/*
 * Deferred analytics event that ListenerSet runs on each AnalyticsListener, reporting a decoder
 * release with the stored event time and string value.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final String value;

    public AnalyticsEvent2(AnalyticsListener.EventTime arg, String str, int i) {
        this.type = i;
        this.eventTime = arg;
        this.value = str;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 reports an audio decoder release; every other type, not just 1, reports a video
        // decoder release.
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).onAudioDecoderReleased(this.eventTime, this.value);
                return;
            default:
                ((AnalyticsListener) obj).onVideoDecoderReleased(this.eventTime, this.value);
        }
    }
}
