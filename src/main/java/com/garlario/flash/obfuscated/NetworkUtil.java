/*
 * Passes straight through to a Guava Network's predecessors and successors; Guava throws
 * IllegalArgumentException for a node that is not in the network.
 */
package com.garlario.flash.obfuscated;

import com.google.common.graph.Network;

public abstract class NetworkUtil {
    public static Iterable predecessorsOf(Network network, Object obj) {
        return network.predecessors(obj);
    }

    public static Iterable successorsOf(Network network, Object obj) {
        return network.successors(obj);
    }
}
