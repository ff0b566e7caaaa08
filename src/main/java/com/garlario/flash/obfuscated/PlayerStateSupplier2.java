/*
 * Defers one of three static SimpleBasePlayer computations on a captured state and flag until get
 * is called. The int given at construction picks which one: 0 calls P, 1 calls x and any other
 * value calls J.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.common.base.Supplier;

public final class PlayerStateSupplier2 implements Supplier {
    public final int which;
    public final SimpleBasePlayer.State state;
    public final boolean flag;

    public PlayerStateSupplier2(SimpleBasePlayer.State state, boolean z, int i) {
        which = i;
        this.state = state;
        flag = z;
    }

    @Override
    public final Object get() {
        switch (which) {
            case 0:
                return SimpleBasePlayer.P(state, flag);
            case 1:
                return SimpleBasePlayer.x(state, flag);
            default:
                return SimpleBasePlayer.J(state, flag);
        }
    }
}
