/*
 * Static pass-throughs that return a Guava graph node's predecessors or successors as a raw
 * Iterable.
 */
package com.garlario.flash.obfuscated;

import com.google.common.graph.Graph;

public abstract class GraphNeighbors2 {
    public static Iterable predecessors(Graph graph, Object obj) {
        return graph.predecessors(obj);
    }

    public static Iterable successors(Graph graph, Object obj) {
        return graph.successors(obj);
    }
}
