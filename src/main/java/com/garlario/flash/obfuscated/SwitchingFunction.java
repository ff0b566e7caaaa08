/*
 * Guava Function whose fixed mode picks the mapping. Mode 0 wraps the input Clock in a new
 * DefaultAnalyticsCollector. Every other mode returns the input itself cast to Track, so a
 * non-Track input throws ClassCastException and null passes through.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class SwitchingFunction implements Function {
    public final int mode;

    public SwitchingFunction(int mode) {
        this.mode = mode;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return new DefaultAnalyticsCollector((Clock) obj);
            default:
                return (Track) obj;
        }
    }
}
