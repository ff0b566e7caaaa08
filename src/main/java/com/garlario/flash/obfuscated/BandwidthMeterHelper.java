/*
 * Reports ExoPlayer's unset-time constant for any bandwidth meter, ignoring the meter passed in.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class BandwidthMeterHelper {
    public static long getUnsetTimeUs(BandwidthMeter meter) {
        return C.TIME_UNSET;
    }
}
