/*
 * A Guava Supplier for player parts. Mode 0 returns a new playback session id from the default
 * session manager's generator, and any other mode returns a new DefaultLoadControl.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;

public final class PlaybackComponentSupplier implements Supplier {
    public final int mode;

    public PlaybackComponentSupplier(int i) {
        mode = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (mode) {
            case 0:
                return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
            default:
                return new DefaultLoadControl();
        }
    }
}
