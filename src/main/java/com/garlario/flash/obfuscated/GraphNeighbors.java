/*
 * Static pass-throughs that return the predecessors or successors of a node in a Guava ValueGraph,
 * as raw Iterables.
 */
package com.garlario.flash.obfuscated;

import com.google.common.graph.ValueGraph;

public abstract class GraphNeighbors {
    public static Iterable predecessors(ValueGraph valueGraph, Object node) {
        return valueGraph.predecessors(node);
    }

    public static Iterable successors(ValueGraph valueGraph, Object node) {
        return valueGraph.successors(node);
    }
}
