/*
 * Guava Supplier that defers a call to one of six SimpleBasePlayer static helpers, picked by type,
 * passing the stored player state and value. The value is cast to the parameter type that helper
 * takes.
 */
package com.garlario.flash.obfuscated;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Size;
import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final int type;
    public final SimpleBasePlayer.State state;
    public final Object value;

    public PlayerStateSupplier(SimpleBasePlayer.State state, Object obj, int i) {
        this.type = i;
        this.state = state;
        this.value = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Type and value must match, for example a SurfaceView for type 0 and a PlaybackParameters
        // for type 3, or the cast throws ClassCastException when get runs.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.y(this.state, (SurfaceView) this.value);
            case 1:
                return SimpleBasePlayer.R(this.state, (MediaMetadata) this.value);
            case 2:
                return SimpleBasePlayer.s(this.state, (SurfaceHolder) this.value);
            case 3:
                return SimpleBasePlayer.aa(this.state, (PlaybackParameters) this.value);
            case 4:
                return SimpleBasePlayer.F(this.state, (TrackSelectionParameters) this.value);
            // Any type outside 0 to 4, negatives included, falls here and needs a Size value.
            default:
                return SimpleBasePlayer.E(this.state, (Size) this.value);
        }
    }
}
