/*
 * Node-less state whose active flag is fixed at construction. getNodes returns null, and toString
 * prints Empty{Active} or Empty{New}.
 */
package com.garlario.flash.obfuscated;

public final class EmptyState implements NotifyingState {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final StateNodeList getNodes() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        // The test reads inverted: true != active picks New when inactive and Active when active.
        sb.append(true != this.active ? "New" : "Active");
        sb.append('}');
        return sb.toString();
    }
}
