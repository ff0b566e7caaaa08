package com.garlario.flash.obfuscated;

/** The head of a job's list of handlers; as a state it is an active job with handlers. */
public final class StateNodeList extends JobSupportBase implements NotifyingState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public StateNodeList getNodes() {
        return this;
    }
}
