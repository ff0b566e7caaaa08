/*
 * Guava Supplier that returns the TrackSelector given at construction. Both branches return the
 * same object, so category has no effect on the result.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final int category;
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector selector, int i) {
        this.category = i;
        this.trackSelector = selector;
    }

    @Override
    public final Object get() {
        switch (this.category) {
            case 0:
                return this.trackSelector;
            default:
                return this.trackSelector;
        }
    }
}
