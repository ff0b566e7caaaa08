/*
 * Guava Supplier that hands out the MediaSource.Factory given at construction. Every kind returns
 * that same instance, so get never builds a new factory and kind does not change the result.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final MediaSource.Factory factory;
    public final int kind;

    public PlayerBuilderSupplier(MediaSource.Factory factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return factory;
            case 1:
                return factory;
            case 2:
                return factory;
            default:
                return factory;
        }
    }
}
