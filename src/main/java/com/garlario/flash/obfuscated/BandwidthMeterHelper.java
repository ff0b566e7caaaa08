package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class BandwidthMeterHelper {
    /**
     * Long.MIN_VALUE + 1 is ExoPlayer's C.TIME_UNSET marker, meaning no known time, not a real
     * duration.
     */
    public static long getUnsetTimeUs(BandwidthMeter meter) {
        return -9223372036854775807L;
    }
}
