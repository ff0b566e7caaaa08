/*
 * Tracks the usable network in a shared NetworkRequestHelper. onAvailable stores the network,
 * passes it to callback.refreshUid and clears forceRequest, while onLost sets forceRequest without
 * clearing the stored network.
 */
package com.garlario.flash.obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback
{
    public final OpenIdRequestTask callback;
    public final NetworkRequestHelper state;

    public NetworkAvailabilityCallback(final NetworkRequestHelper state, final OpenIdRequestTask callback) {
        super();
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onAvailable(final Network network) {
        final OpenIdRequestTask callback = this.callback;
        final NetworkRequestHelper state = this.state;
        try {
            state.network = network;
            callback.refreshUid(network);
            this.state.forceRequest = false;
        }
        catch (Exception ex) {
            // If storing or refreshing throws, the stored network is cleared and refreshUid is
            // called again with null; forceRequest keeps its earlier value.
            this.state.network = null;
            callback.refreshUid(null);
        }
    }

    @Override
    public final void onLost(final Network network) {
        this.state.forceRequest = true;
    }
}
