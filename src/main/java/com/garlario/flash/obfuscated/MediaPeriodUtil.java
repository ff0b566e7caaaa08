/*
 * Helper whose emptyTracks ignores both arguments and returns the shared immutable empty list,
 * which rejects any modification.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class MediaPeriodUtil {
    public static List emptyTracks(MediaPeriod mediaPeriod, List trackSelections) {
        return Collections.EMPTY_LIST;
    }
}
