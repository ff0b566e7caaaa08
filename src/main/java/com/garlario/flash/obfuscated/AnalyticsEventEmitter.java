/*
 * Packages the arguments of one analytics callback so that a ListenerSet can deliver it to each
 * AnalyticsListener. The mode chooses which callback receives the stored event time, int and two
 * longs.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventEmitter implements ListenerSet.Event {
    /**
     * 0 sends onBandwidthEstimate; any other value sends onAudioUnderrun.
     */
    public final int mode;

    /**
     * The int and both longs are forwarded in order. In ExoPlayer's AnalyticsListener they are
     * total load time, bytes loaded and bitrate estimate for onBandwidthEstimate. For
     * onAudioUnderrun they are buffer size, buffer duration and time since the last feed.
     */
    public AnalyticsEventEmitter(AnalyticsListener.EventTime eventTime, int mediaPeriodType, long mediaLoadData, long loadEventInfo, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.mediaPeriodType = mediaPeriodType;
        this.mediaLoadData = mediaLoadData;
        this.loadEventInfo = loadEventInfo;
    }

    public final AnalyticsListener.EventTime eventTime;
    public final int mediaPeriodType;
    public final long mediaLoadData;
    public final long loadEventInfo;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (mode) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                int periodType = mediaPeriodType;
                long loadData = mediaLoadData;
                long eventInfo = loadEventInfo;
                analyticsListener.onBandwidthEstimate(eventTime, periodType, loadData, eventInfo);
                return;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                int periodType2 = mediaPeriodType;
                long loadData2 = mediaLoadData;
                long eventInfo2 = loadEventInfo;
                analyticsListener2.onAudioUnderrun(eventTime, periodType2, loadData2, eventInfo2);
                return;
        }
    }
}
