/*
 * A Guava Function whose mode sets its behaviour. Modes 0 and 1 ignore the input and return the
 * held source as an AnalyticsCollector. Any other mode passes the input Track to the held
 * extractor's modifyTrack and returns the result.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class DelegatingFunction implements Function {
    public final int mode;

    /**
     * obj must be an AnalyticsCollector for modes 0 and 1 and a FragmentedMp4Extractor otherwise;
     * a mismatch makes apply fail.
     */
    public DelegatingFunction(Object obj, int i) {
        mode = i;
        this.source = obj;
    }

    public final Object source;

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (mode) {
            case 0:
                return (AnalyticsCollector) source;
            case 1:
                return (AnalyticsCollector) source;
            default:
                Track track = (Track) input;
                // modifyTrack is protected: called by reflection, so that a subclass's override still applies.
                try {
                    java.lang.reflect.Method modifyTrack = FragmentedMp4Extractor.class.getDeclaredMethod("modifyTrack", Track.class);
                    modifyTrack.setAccessible(true);
                    return modifyTrack.invoke(source, track);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures are rethrown unchecked because Function.apply declares
                    // no checked exceptions.
                    throw new IllegalStateException(e);
                }
        }
    }
}
