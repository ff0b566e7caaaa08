package com.garlario.flash.obfuscated;

/** The state of a job that is not complete yet: whether it is active, and its handler list (null when it has none). */
public interface NotifyingState {
    boolean isActive();

    StateNodeList getNodes();

    /** The child handler node this state carries, or null. */
    default ChildHandle getChildHandle() {
        return null;
    }
}
