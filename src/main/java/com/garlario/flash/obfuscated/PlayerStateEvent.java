/*
 * Adapts one of many SimpleBasePlayer listener notifications to the ListenerSet.Event interface,
 * so a single class can carry a player state snapshot together with the kind of event to deliver.
 * When ListenerSet invokes it for a listener, invoke casts that listener to Player.Listener and
 * passes it, with the stored state, to the static helper chosen by eventType. Codes 0 to 23 each
 * select one helper, and any other value goes to the default helper.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    /**
     * Fixed at construction, so each instance delivers one kind of notification.
     */
    public final int eventType;
    /**
     * Snapshot passed unchanged to the selected helper for each listener this event is invoked on.
     */
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State state, int i) {
        this.eventType = i;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        // The object must be a Player.Listener; anything else throws ClassCastException at the
        // cast. For example, eventType 4 calls SimpleBasePlayer.K(state, listener).
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.b(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.g(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.X(this.state, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.N(this.state, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.K(this.state, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.p(this.state, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.G(this.state, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.W(this.state, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.q(this.state, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.I(this.state, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.T(this.state, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.ae(this.state, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.w(this.state, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer.V(this.state, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.m(this.state, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.f(this.state, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.u(this.state, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.o(this.state, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.d(this.state, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.t(this.state, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.A(this.state, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.h(this.state, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.ab(this.state, (Player.Listener) obj);
                return;
            // Covers 24 and above as well as negative codes.
            default:
                SimpleBasePlayer.n(this.state, (Player.Listener) obj);
                return;
        }
    }
}
