/*
 * Static hook that accepts an ExoPlayer timestamp seeker and returns without acting on it.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public abstract class SeekerUtils {
    public static void resetSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
